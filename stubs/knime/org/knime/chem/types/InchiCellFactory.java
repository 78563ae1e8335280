// Stand-in for KNIME.
package org.knime.chem.types;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataType;

public final class InchiCellFactory {
    public static final DataType TYPE = DataType.getType(InchiCell.class);

    private InchiCellFactory() {
    }

    public static DataCell create(String value) {
        return new InchiCell(value);
    }
}
