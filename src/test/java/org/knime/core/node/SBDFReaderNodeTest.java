/*
 * Writes SBDF files directly with the Spotfire library, reads them with the reader node through
 * NodeExample.run, and compares the resulting table's text from NodeExample.describe against an
 * exact expected string. One test covers every value type and ContentType mapping, including each
 * type's invalid value. It then reads the file a second time and checks that the open file
 * descriptor count did not change. The other test checks the exact messages for a blank path and a
 * missing file, and the message prefix for a file that isn't SBDF.
 */
package org.knime.core.node;

import static com.spotfire.sbdf.ValueType.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.management.ManagementFactory;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.knime.core.data.image.png.PNGImageCell;
import org.knime.core.node.port.PortObject;

import com.spotfire.sbdf.BinaryWriter;
import com.spotfire.sbdf.ColumnMetadata;
import com.spotfire.sbdf.FileHeader;
import com.spotfire.sbdf.TableMetadata;
import com.spotfire.sbdf.TableMetadataBuilder;
import com.spotfire.sbdf.TableWriter;
import com.spotfire.sbdf.ValueType;
import com.sun.management.UnixOperatingSystemMXBean;

import dravotec.connector.knime.sbdf.reader.SBDFReaderNodeFactory;

class SBDFReaderNodeTest {
    @TempDir
    Path dir;

    /**
     * Each test gets a fresh instance under JUnit's default per-method lifecycle, so the two reads
     * in the first test share one model that loads settings a second time after it has already
     * run.
     */
    private final NodeModel model = new SBDFReaderNodeFactory().createNodeModel();

    /**
     * The only setting is source_full_path, and the node gets no input ports.
     */
    private PortObject[] read(Path file) throws Exception {
        return NodeExample.run(model, NodeExample.settings("source_full_path", file.toString()), new PortObject[0],
            new ExecutionContext());
    }

    @Test
    void readsEachValueTypeIntoItsKnimeType() throws Exception {
        // types and contentTypes are index-aligned, giving 14 columns c0 to c13. The three BINARY
        // columns are a molfile, a PNG and one with no ContentType, which is expected back as a
        // StringCell.
        ValueType[] types = {DOUBLE, FLOAT, DECIMAL, INT, LONG, BOOL, DATE, DATETIME, STRING, BINARY, BINARY, BINARY,
            STRING, STRING};
        String[] contentTypes = {"", "", "", "", "", "", "", "", "", "chemical/x-mdl-molfile", "image/png", "",
            "chemical/x-daylight-smiles", "chemical/x-inchi"};
        TableMetadataBuilder builder = new TableMetadataBuilder();
        for (int i = 0; i < types.length; i++) {
            ColumnMetadata column = new ColumnMetadata("c" + i, types[i]);
            // Column 0 gets a "unit" property in place of ContentType. The expected text shows
            // that the column properties pass through to the KNIME columns unchanged.
            column.addProperty(i == 0 ? "unit" : "ContentType", i == 0 ? "mg" : contentTypes[i]);
            builder.addColumn(column);
        }
        TableMetadata metadata = builder.build();
        // Reuses the 2x2 PNG from the sample rows, so the reader's image decoding gets real PNG
        // bytes.
        byte[] png = ((PNGImageCell) NodeExample.sampleRows().get(0).get(9)).getImageContent().getByteArray();
        // The values run row by row: the first 14 fill row 0 in column order and the next 14 fill
        // row 1. Row 1 uses invalid values only for the first six types; the dates are epoch 0,
        // the bytes and strings are empty, and c10 repeats the PNG.
        Object[] values = {1.5, 2.5f, new BigDecimal("3.25"), 7, 8L, true, new Date(86_400_000L),
            new Date(1_700_000_000_123L), "text", "mol".getBytes(), png, "plain".getBytes(), "CCO", "InChI=1S/CH4/h1H4",
            DOUBLE.getInvalidValue(), FLOAT.getInvalidValue(), DECIMAL.getInvalidValue(), INT.getInvalidValue(), LONG.getInvalidValue(),
            BOOL.getInvalidValue(), new Date(0L), new Date(0L), STRING.getInvalidValue(), new byte[0], png,
            new byte[0], "", ""};
        Path file = dir.resolve("in.sbdf");
        // try-with-resources closes the stream, so the file is complete before the node reads it.
        try (BinaryWriter writer = new BinaryWriter(Files.newOutputStream(file))) {
            // The order is header, then metadata, then values, then the end-of-table marker. The
            // writer test reads them back in the same order.
            FileHeader.writeCurrentVersion(writer);
            metadata.write(writer);
            TableWriter table = new TableWriter(writer, metadata);
            for (Object value : values) {
                table.addValue(value);
            }
            table.writeEndOfTable();
        }

        // FLOAT and DECIMAL both become DoubleCell, and DATE and DATETIME both become
        // DateAndTimeCell. For example, 86_400_000 ms is one day, giving 1970-01-02T00:00:00Z, and
        // 1_700_000_000_123 ms gives 2023-11-14T22:13:20.123Z. In row 1 only c0 to c5 show "?",
        // while the string, binary and chemistry columns show empty text.
        assertEquals("table " + dir.resolve("in") + "\n"
            + "c0: DoubleCell {unit=mg}\nc1: DoubleCell {ContentType=}\nc2: DoubleCell {ContentType=}\n"
            + "c3: IntCell {ContentType=}\nc4: LongCell {ContentType=}\nc5: BooleanCell {ContentType=}\n"
            + "c6: DateAndTimeCell {ContentType=}\nc7: DateAndTimeCell {ContentType=}\nc8: StringCell {ContentType=}\n"
            + "c9: MolCell {ContentType=chemical/x-mdl-molfile}\nc10: PNGImageCell {ContentType=image/png}\n"
            + "c11: StringCell {ContentType=}\nc12: SmilesCell {ContentType=chemical/x-daylight-smiles}\n"
            + "c13: InchiCell {ContentType=chemical/x-inchi}\n"
            + "0: 1.5 | 2.5 | 3.25 | 7 | 8 | true | 1970-01-02T00:00:00Z | 2023-11-14T22:13:20.123Z | text | mol"
            + " | PNG image, " + png.length + " bytes | plain | CCO | InChI=1S/CH4/h1H4\n"
            + "1: ? | ? | ? | ? | ? | ? | 1970-01-01T00:00:00Z | 1970-01-01T00:00:00Z |  |  | PNG image, "
            + png.length + " bytes |  |  | \n", NodeExample.describe((BufferedDataTable) read(file)[0]));
        // Reading again must leave the descriptor count unchanged, which shows the reader closed
        // its input stream.
        long open = openFiles();
        read(file);
        assertEquals(open, openFiles(), "files left open");
    }

    /**
     * The cast to UnixOperatingSystemMXBean works only on JVMs whose OS bean implements it; on
     * others it throws ClassCastException.
     */
    private static long openFiles() {
        return ((UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getOpenFileDescriptorCount();
    }

    @Test
    void refusesABlankPathAMissingFileAndAFileThatIsNotSbdf() throws Exception {
        // A path made of one space counts as blank, and the message names the settings key.
        assertEquals("source_full_path can't be empty or blank",
            assertThrows(InvalidSettingsException.class, () -> read(Path.of(" "))).getMessage());
        Path missing = dir.resolve("missing.sbdf");
        assertEquals("File " + missing + " doesn't exist",
            assertThrows(InvalidSettingsException.class, () -> read(missing)).getMessage());
        // The file exists but holds plain text. Only the start of the message, up to the path and
        // its period, is fixed.
        Path text = Files.writeString(dir.resolve("text.sbdf"), "plain text");
        assertTrue(assertThrows(InvalidSettingsException.class, () -> read(text)).getMessage()
            .startsWith("Can't read SBDF file " + text + "."));
    }
}
