// Replacement of the SBDF library, own file layout.
package com.spotfire.sbdf;

import java.util.ArrayList;
import java.util.List;

public class TableMetadataBuilder {
    private final List<ColumnMetadata> columns = new ArrayList<>();

    public void addColumn(ColumnMetadata column) {
        columns.add(column);
    }

    public TableMetadata build() {
        return new TableMetadata(columns.toArray(new ColumnMetadata[0]));
    }
}
