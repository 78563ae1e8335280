// Stand-in for KNIME.
package org.knime.chem.types;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataType;

public final class SmilesCellFactory {
    public static final DataType TYPE = DataType.getType(SmilesCell.class);

    private SmilesCellFactory() {
    }

    public static DataCell create(String value) {
        return new SmilesCell(value);
    }
}
