// Stand-in for KNIME.
package org.knime.chem.types;

import org.knime.core.data.DataType;

public final class CtabCellFactory {
    public static final DataType TYPE = DataType.getType(CtabCell.class);

    private CtabCellFactory() {
    }
}
