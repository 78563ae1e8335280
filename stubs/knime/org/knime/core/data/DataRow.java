// Stand-in for KNIME.
package org.knime.core.data;

public interface DataRow {
    RowKey getKey();

    int getNumCells();

    DataCell getCell(int index);
}
