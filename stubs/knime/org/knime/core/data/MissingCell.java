// Stand-in for KNIME.
package org.knime.core.data;

public final class MissingCell extends DataCell {
    /**
     * Drops the error text, unlike KNIME's MissingCell, which keeps it for getError.
     */
    public MissingCell(String error) {
    }

    @Override
    public String toString() {
        return "?";
    }
}
