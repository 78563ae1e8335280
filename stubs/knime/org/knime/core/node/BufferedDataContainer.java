// Stand-in for KNIME.
package org.knime.core.node;

import java.util.ArrayList;
import java.util.List;

import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;

public class BufferedDataContainer {
    private final DataTableSpec spec;
    private final List<DataRow> rows = new ArrayList<>();
    private BufferedDataTable table;

    BufferedDataContainer(DataTableSpec spec) {
        this.spec = spec;
    }

    /**
     * Skips KNIME's check of the row's cell count against the spec.
     */
    public void addRowToTable(DataRow row) {
        rows.add(row);
    }

    public void close() {
        table = new BufferedDataTable(spec, List.copyOf(rows));
    }

    /** Null until close. */
    public BufferedDataTable getTable() {
        return table;
    }
}
