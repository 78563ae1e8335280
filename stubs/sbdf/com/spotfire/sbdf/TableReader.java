// Replacement of the SBDF library, own file layout.
package com.spotfire.sbdf;

import java.io.IOException;

public class TableReader {
    private final BinaryReader reader;
    private final ColumnMetadata[] columns;
    private int column;

    public TableReader(BinaryReader reader, TableMetadata metadata) {
        this.reader = reader;
        this.columns = metadata.getColumns();
    }

    /** The next value, column after column and row after row; null after the end mark. */
    public Object readValue() throws IOException {
        byte marker = reader.readByte();
        if (marker == TableWriter.END) {
            return null;
        }
        ValueType type = columns[column].getDataType();
        column = (column + 1) % columns.length;
        return marker == TableWriter.INVALID ? type.getInvalidValue() : type.read(reader);
    }
}
