// Stand-in for KNIME.
package org.knime.chem.types;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataType;

public final class MolCellFactory {
    public static final DataType TYPE = DataType.getType(MolCell.class);

    private MolCellFactory() {
    }

    public static DataCell create(String value) {
        return new MolCell(value);
    }
}
