// Stand-in for KNIME.
package org.knime.core.data;

/**
 * Keys with the same text are not equal in this stub, and a null key is kept, unlike KNIME's
 * RowKey, which compares keys by text and rejects null.
 */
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
