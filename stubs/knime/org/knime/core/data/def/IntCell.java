// Stand-in for KNIME.
package org.knime.core.data.def;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataType;

/**
 * Cells holding the same number are not equal in this stub, which keeps Object identity, unlike
 * KNIME, whose DataCell compares cells by value.
 */
public class IntCell extends DataCell {
    public static final DataType TYPE = DataType.getType(IntCell.class);

    private final int value;

    public IntCell(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
