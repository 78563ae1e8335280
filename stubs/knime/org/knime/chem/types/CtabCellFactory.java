// Stand-in for the KNIME API, not KNIME itself.
package org.knime.chem.types;

import org.knime.core.data.DataType;

public final class CtabCellFactory {
    public static final DataType TYPE = DataType.getType(CtabCell.class);

    private CtabCellFactory() {
    }
}
