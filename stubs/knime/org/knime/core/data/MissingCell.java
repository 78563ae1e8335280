// Stand-in for the KNIME API, not KNIME itself.
package org.knime.core.data;

public final class MissingCell extends DataCell {
    public MissingCell(String error) {
    }

    @Override
    public String toString() {
        return "?";
    }
}
