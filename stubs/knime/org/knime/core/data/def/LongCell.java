// Stand-in for KNIME.
package org.knime.core.data.def;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataType;

/**
 * Cells holding the same number are not equal in this stub, which keeps Object identity, unlike
 * KNIME, whose DataCell compares cells by value.
 */
public class LongCell extends DataCell {
    public static final DataType TYPE = DataType.getType(LongCell.class);

    private final long value;

    public LongCell(long value) {
        this.value = value;
    }

    public long getLongValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
