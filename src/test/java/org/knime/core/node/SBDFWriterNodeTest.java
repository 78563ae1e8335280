/*
 * Writes the sample table, widened by an SDF column and a Ctab column, over an existing file with
 * the writer node. It then reads the file back with the Spotfire BinaryReader and checks the
 * stored value type of each column, its ContentType and other properties, every value of row 0,
 * the missing double of row 1, and the flow variable the node publishes. A second test checks that
 * validateSettings alone rejects a blank target path.
 */
package org.knime.core.node;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.knime.chem.types.CtabCell;
import org.knime.chem.types.CtabCellFactory;
import org.knime.chem.types.SdfCell;
import org.knime.core.data.DataCell;
import org.knime.core.data.DataColumnSpec;
import org.knime.core.data.DataType;
import org.knime.core.data.image.png.PNGImageCell;
import org.knime.core.node.port.PortObject;

import com.spotfire.sbdf.BinaryReader;
import com.spotfire.sbdf.ColumnMetadata;
import com.spotfire.sbdf.FileHeader;
import com.spotfire.sbdf.TableMetadata;
import com.spotfire.sbdf.TableReader;
import com.spotfire.sbdf.ValueType;

import dravotec.connector.knime.sbdf.writer.SBDFWriterNodeFactory;

class SBDFWriterNodeTest {
    @TempDir
    Path dir;

    @Test
    void writesTheTableReplacingTheTargetAndPushesItsPath() throws Exception {
        DataColumnSpec[] sample = NodeExample.sampleColumns();
        // copyOf pads the array with two nulls, which the next two lines fill at indices 11 and
        // 12.
        DataColumnSpec[] columns = Arrays.copyOf(sample, sample.length + 2);
        // The "origin" property is expected back on written[11].
        columns[sample.length] = NodeExample.column("sdf", DataType.getType(SdfCell.class), Map.of("origin", "lab"));
        columns[sample.length + 1] = NodeExample.column("ctab", CtabCellFactory.TYPE, Map.of());
        List<List<DataCell>> rows = new ArrayList<>();
        for (List<DataCell> row : NodeExample.sampleRows()) {
            List<DataCell> cells = new ArrayList<>(row);
            // rows.size() is the index of the row being built, so row 0 gets "sdf0" and "ctab0".
            cells.add(new SdfCell("sdf" + rows.size()));
            cells.add(new CtabCell("ctab" + rows.size()));
            rows.add(cells);
        }
        // The target already holds plain text, so FileHeader.read below succeeds only if the node
        // replaced the file.
        Path target = Files.writeString(dir.resolve("out.sbdf"), "an older file");
        NodeModel model = new SBDFWriterNodeFactory().createNodeModel();
        ExecutionContext exec = new ExecutionContext();
        NodeExample.run(model, NodeExample.settings("target_full_path", target.toString()),
            new PortObject[] {NodeExample.table(exec, columns, rows)}, exec);

        // Map equality means target_full_path, holding the target path, is the only flow variable
        // the node sets.
        assertEquals(Map.of("target_full_path", target.toString()), model.flowVariables);
        try (BinaryReader reader = new BinaryReader(Files.newInputStream(target))) {
            FileHeader.read(reader);
            TableMetadata metadata = TableMetadata.read(reader);
            ColumnMetadata[] written = metadata.getColumns();
            // In column order, int, long, double, bool and date map to INT, LONG, DOUBLE, BOOL and
            // DATETIME. The name, smiles and inchi columns become STRING. The mol, png, molfile
            // string, sdf and ctab columns become BINARY.
            assertEquals("INT LONG DOUBLE BOOL DATETIME STRING BINARY STRING STRING BINARY BINARY BINARY BINARY",
                String.join(" ", Arrays.stream(written).map(c -> c.getDataType().name()).toList()));
            // Arrays.asList allows the nulls that List.of would reject. Plain columns have no
            // ContentType. The molfile string column keeps its own ContentType, SDF is written as
            // an MDL molfile, and Ctab is written as cactvs-binary.
            assertEquals(Arrays.asList(null, null, null, null, null, null, "chemical/x-mdl-molfile",
                "chemical/x-daylight-smiles", "chemical/x-inchi", "image/png", "chemical/x-mdl-molfile",
                "chemical/x-mdl-molfile", "chemical/x-cactvs-binary"),
                Arrays.stream(written).map(c -> c.getPropertyValue("ContentType")).toList());
            assertEquals("mg", written[2].getPropertyValue("unit"));
            assertEquals("lab", written[11].getPropertyValue("origin"));

            TableReader table = new TableReader(reader, metadata);
            List<Object> values = new ArrayList<>();
            // readValue gives null once the table ends, and until then gives values in row-major
            // order.
            for (Object value = table.readValue(); value != null; value = table.readValue()) {
                values.add(value);
            }
            // There are 2 rows of 13 columns, so 26 values.
            assertEquals(2 * columns.length, values.size());
            assertEquals(List.of(1, 10_000_000_000L, 0.5, true), values.subList(0, 4));
            assertEquals(1_700_000_000_123L, ((Date) values.get(4)).getTime());
            assertEquals(List.of("ethanol", "CCO", "InChI=1S/C2H6O/c1-2-3/h3H,2H2,1H3"),
                List.of(values.get(5), values.get(7), values.get(8)));
            // Mol cells and the molfile string column are both stored as the bytes of their text.
            assertArrayEquals(NodeExample.MOL.getBytes(), (byte[]) values.get(6));
            assertArrayEquals(((PNGImageCell) rows.get(0).get(9)).getImageContent().getByteArray(),
                (byte[]) values.get(9));
            assertArrayEquals(NodeExample.MOL.getBytes(), (byte[]) values.get(10));
            assertArrayEquals("sdf0".getBytes(), (byte[]) values.get(11));
            assertArrayEquals("ctab0".getBytes(), (byte[]) values.get(12));
            // Index columns.length + 2 is 13 + 2 = 15, which is row 1's double column. It held a
            // MissingCell and comes back as DOUBLE's invalid value.
            assertTrue(ValueType.DOUBLE.isInvalidValue(values.get(columns.length + 2)));
        }
    }

    @Test
    void refusesABlankPath() {
        NodeModel model = new SBDFWriterNodeFactory().createNodeModel();
        // Only validateSettings is called, so the blank path is refused before any load, configure
        // or execute step.
        InvalidSettingsException e = assertThrows(InvalidSettingsException.class,
            () -> model.validateSettings(NodeExample.settings("target_full_path", " ")));
        assertEquals("target_full_path can't be empty or blank", e.getMessage());
    }
}
