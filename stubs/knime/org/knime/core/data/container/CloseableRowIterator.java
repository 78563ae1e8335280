// Stand-in for KNIME.
package org.knime.core.data.container;

import java.util.Iterator;

import org.knime.core.data.DataRow;

public abstract class CloseableRowIterator implements Iterator<DataRow> {
    public abstract void close();
}
