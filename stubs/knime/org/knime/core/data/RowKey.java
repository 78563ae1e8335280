// Stand-in for the KNIME API, not KNIME itself.
package org.knime.core.data;

public final class RowKey {
    private final String key;

    public RowKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
