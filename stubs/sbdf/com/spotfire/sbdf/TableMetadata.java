// Replacement of the SBDF library, own file layout.
package com.spotfire.sbdf;

import java.io.IOException;

/** Laid out as the column count, then each column's name, type and properties. */
public class TableMetadata {
    private final ColumnMetadata[] columns;

    TableMetadata(ColumnMetadata[] columns) {
        this.columns = columns;
    }

    public ColumnMetadata[] getColumns() {
        return columns;
    }

    public void write(BinaryWriter writer) throws IOException {
        writer.writeInt(columns.length);
        for (ColumnMetadata column : columns) {
            writer.writeUTF(column.getName());
            writer.writeUTF(column.getDataType().name());
            writer.writeInt(column.getAssignedProperties().size());
            for (MetadataProperty property : column.getAssignedProperties()) {
                writer.writeUTF(property.getName());
                writer.writeUTF(property.getValue());
            }
        }
    }

    public static TableMetadata read(BinaryReader reader) throws IOException {
        ColumnMetadata[] columns = new ColumnMetadata[reader.readInt()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new ColumnMetadata(reader.readUTF(), ValueType.valueOf(reader.readUTF()));
            for (int p = reader.readInt(); p > 0; p--) {
                columns[i].addProperty(reader.readUTF(), reader.readUTF());
            }
        }
        return new TableMetadata(columns);
    }
}
