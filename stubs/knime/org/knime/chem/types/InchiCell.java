// Stand-in for KNIME.
package org.knime.chem.types;

import org.knime.core.data.DataCell;

/**
 * Two cells with the same text are not equal in this stub, which keeps Object identity, unlike
 * KNIME, whose DataCell compares cells by value.
 */
public class InchiCell extends DataCell {
    private final String value;

    public InchiCell(String value) {
        this.value = value;
    }

    public String getInchiString() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
