// Stand-in for the KNIME API, not KNIME itself.
package org.knime.core.data;

public interface DataRow {
    RowKey getKey();

    int getNumCells();

    DataCell getCell(int index);
}
