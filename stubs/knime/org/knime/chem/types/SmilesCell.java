// Stand-in for KNIME.
package org.knime.chem.types;

import org.knime.core.data.DataCell;

/**
 * Two cells with the same text are not equal in this stub, which keeps Object identity, unlike
 * KNIME, whose DataCell compares cells by value.
 */
public class SmilesCell extends DataCell {
    private final String value;

    public SmilesCell(String value) {
        this.value = value;
    }

    public String getSmilesValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
