// Stand-in for KNIME.
package org.knime.core.data.def;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataType;

public final class BooleanCell extends DataCell {
    public static final DataType TYPE = DataType.getType(BooleanCell.class);

    private final boolean value;

    private BooleanCell(boolean value) {
        this.value = value;
    }

    public boolean getBooleanValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public static final class BooleanCellFactory {
        private BooleanCellFactory() {
        }

        /**
         * Builds a new cell on each call; KNIME returns its shared TRUE or FALSE cell.
         */
        public static BooleanCell create(boolean value) {
            return new BooleanCell(value);
        }
    }
}
