// Replacement of the SBDF library, own file layout.
package com.spotfire.sbdf;

import java.io.IOException;

/** Each value is a marker byte, then for VALUE its encoding as its column's type. */
public class TableWriter {
    static final byte VALUE = 0;
    static final byte INVALID = 1;
    static final byte END = 2;

    private final BinaryWriter writer;
    private final ColumnMetadata[] columns;
    private int column;

    public TableWriter(BinaryWriter writer, TableMetadata metadata) {
        this.writer = writer;
        this.columns = metadata.getColumns();
    }

    public void addValue(Object value) throws IOException {
        ValueType type = columns[column].getDataType();
        column = (column + 1) % columns.length;
        if (type.isInvalidValue(value)) {
            writer.writeByte(INVALID);
        } else {
            writer.writeByte(VALUE);
            type.write(writer, value);
        }
    }

    public void writeEndOfTable() throws IOException {
        writer.writeByte(END);
    }
}
