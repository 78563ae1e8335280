// Stand-in for KNIME.
package org.knime.core.data.def;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataType;

public class StringCell extends DataCell {
    public static final DataType TYPE = DataType.getType(StringCell.class);

    private final String value;

    /**
     * Accepts null; KNIME's StringCell throws NullPointerException.
     */
    public StringCell(String value) {
        this.value = value;
    }

    public String getStringValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
