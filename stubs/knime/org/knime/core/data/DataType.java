// Stand-in for KNIME.
package org.knime.core.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One instance per cell class, so types compare with ==. */
public final class DataType {
    private static final Map<Class<? extends DataCell>, DataType> TYPES = new ConcurrentHashMap<>();

    private final Class<? extends DataCell> cellClass;

    private DataType(Class<? extends DataCell> cellClass) {
        this.cellClass = cellClass;
    }

    public static DataType getType(Class<? extends DataCell> cellClass) {
        return TYPES.computeIfAbsent(cellClass, DataType::new);
    }

    public Class<? extends DataCell> getCellClass() {
        return cellClass;
    }

    @Override
    public String toString() {
        return cellClass.getSimpleName();
    }
}
