// Stand-in for KNIME.
package org.knime.core.data;

import org.knime.core.node.port.PortObjectSpec;

public class DataTableSpec implements PortObjectSpec {
    private final String name;
    private final DataColumnSpec[] columns;

    /**
     * Accepts duplicate column names, which KNIME's DataTableSpec rejects.
     */
    public DataTableSpec(String name, DataColumnSpec[] columns) {
        this.name = name;
        this.columns = columns.clone();
    }

    public String getName() {
        return name;
    }

    public int getNumColumns() {
        return columns.length;
    }

    public DataColumnSpec getColumnSpec(int index) {
        return columns[index];
    }
}
