// Stand-in for the KNIME API, not KNIME itself.
package org.knime.core.data.container;

import java.util.Iterator;

import org.knime.core.data.DataRow;

public abstract class CloseableRowIterator implements Iterator<DataRow> {
}
