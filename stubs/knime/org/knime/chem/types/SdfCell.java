// Stand-in for KNIME.
package org.knime.chem.types;

import org.knime.core.data.DataCell;

/**
 * Two cells with the same text are not equal in this stub, which keeps Object identity, unlike
 * KNIME, whose DataCell compares cells by value.
 */
public class SdfCell extends DataCell {
    private final String value;

    public SdfCell(String value) {
        this.value = value;
    }

    public String getSdfValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
