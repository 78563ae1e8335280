// Stand-in for KNIME.
package org.knime.chem.types;

import org.knime.core.data.DataCell;

/**
 * Two cells with the same text are not equal in this stub, which keeps Object identity, unlike
 * KNIME, whose DataCell compares cells by value.
 */
public class MolCell extends DataCell {
    private final String value;

    public MolCell(String value) {
        this.value = value;
    }

    public String getMolValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
