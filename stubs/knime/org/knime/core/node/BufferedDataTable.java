// Stand-in for KNIME.
package org.knime.core.node;

import java.util.Iterator;
import java.util.List;

import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;
import org.knime.core.data.container.CloseableRowIterator;
import org.knime.core.node.port.PortObject;
import org.knime.core.node.port.PortType;

public class BufferedDataTable implements PortObject {
    public static final PortType TYPE = new PortType();

    private final DataTableSpec spec;
    private final List<DataRow> rows;

    BufferedDataTable(DataTableSpec spec, List<DataRow> rows) {
        this.spec = spec;
        this.rows = rows;
    }

    public DataTableSpec getDataTableSpec() {
        return spec;
    }

    public CloseableRowIterator iterator() {
        Iterator<DataRow> it = rows.iterator();
        return new CloseableRowIterator() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public DataRow next() {
                return it.next();
            }

            // Does nothing here; KNIME's close releases the iterator's resources.
            @Override
            public void close() {
            }
        };
    }
}
