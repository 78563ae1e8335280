// Stand-in for KNIME itself: plays KNIME's part to run one of the two SBDF nodes through its factory.
package org.knime.core.node;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

import org.knime.chem.types.InchiCellFactory;
import org.knime.chem.types.MolCellFactory;
import org.knime.chem.types.SmilesCellFactory;
import org.knime.core.data.DataCell;
import org.knime.core.data.DataColumnProperties;
import org.knime.core.data.DataColumnSpec;
import org.knime.core.data.DataColumnSpecCreator;
import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;
import org.knime.core.data.DataType;
import org.knime.core.data.MissingCell;
import org.knime.core.data.RowKey;
import org.knime.core.data.container.CloseableRowIterator;
import org.knime.core.data.date.DateAndTimeCell;
import org.knime.core.data.def.BooleanCell;
import org.knime.core.data.def.BooleanCell.BooleanCellFactory;
import org.knime.core.data.def.DefaultRow;
import org.knime.core.data.def.DoubleCell;
import org.knime.core.data.def.IntCell;
import org.knime.core.data.def.LongCell;
import org.knime.core.data.def.StringCell;
import org.knime.core.data.image.png.PNGImageCellFactory;
import org.knime.core.node.port.PortObject;
import org.knime.core.node.port.PortObjectSpec;

import dravotec.connector.knime.sbdf.reader.SBDFReaderNodeFactory;
import dravotec.connector.knime.sbdf.reader.SBDFReaderNodeModel;
import dravotec.connector.knime.sbdf.writer.SBDFWriterNodeFactory;
import dravotec.connector.knime.sbdf.writer.SBDFWriterNodeModel;

/** Usage: [--dialog] read FILE, or [--dialog] write FILE. */
public final class NodeExample {
    static final String MOL = "ethanol\n\n\n  0  0  0  0  0  0            999 V2000\nM  END\n";

    private NodeExample() {
    }

    public static void main(String[] args) throws Exception {
        boolean dialog = args.length > 0 && args[0].equals("--dialog");
        args = Arrays.copyOfRange(args, dialog ? 1 : 0, args.length);
        boolean read = args.length == 2 && args[0].equals("read");
        if (args.length != 2 || !read && !args[0].equals("write")) {
            System.err.println("usage: [--dialog] read FILE | [--dialog] write FILE");
            System.exit(2);
        }
        NodeFactory<?> factory = read ? new SBDFReaderNodeFactory() : new SBDFWriterNodeFactory();
        NodeSettings settings = settings(read ? SBDFReaderNodeModel.SOURCE_FULL_PATH_KEY
            : SBDFWriterNodeModel.TARGET_FULL_PATH_KEY, args[1]);
        if (dialog) {
            settings = showDialog(factory.createNodeDialogPane(), settings);
        }
        NodeModel model = factory.createNodeModel();
        ExecutionContext exec = new ExecutionContext();
        PortObject[] outData = null;
        try {
            outData = run(model, settings,
                read ? new PortObject[0] : new PortObject[] {table(exec, sampleColumns(), sampleRows())}, exec);
        } catch (InvalidSettingsException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
        if (read) {
            System.out.print(describe((BufferedDataTable) outData[0]));
        }
        model.flowVariables.forEach((name, value) -> System.out.println(name + " = " + value));
    }

    /** Shows the dialog with the settings loaded and, on OK, gives what it saves; on Cancel nothing runs. */
    private static NodeSettings showDialog(NodeDialogPane pane, NodeSettings settings) throws Exception {
        pane.loadSettingsFrom(settings);
        if (JOptionPane.showConfirmDialog(null, pane.getPanel(), "Node settings", JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            System.exit(0);
        }
        NodeSettings saved = new NodeSettings();
        pane.saveSettingsTo(saved);
        return saved;
    }

    /** Hands the node its settings, then configures and executes it, as KNIME does. */
    static PortObject[] run(NodeModel model, NodeSettingsRO settings, PortObject[] inData, ExecutionContext exec)
            throws Exception {
        model.validateSettings(settings);
        model.loadValidatedSettingsFrom(settings);
        PortObjectSpec[] inSpecs = new PortObjectSpec[inData.length];
        for (int i = 0; i < inData.length; i++) {
            inSpecs[i] = ((BufferedDataTable) inData[i]).getDataTableSpec();
        }
        model.configure(inSpecs);
        return model.execute(inData, exec);
    }

    /** The table's name, each column's name, type and properties, then each row's key and cells. */
    static String describe(BufferedDataTable table) {
        DataTableSpec spec = table.getDataTableSpec();
        StringBuilder text = new StringBuilder("table " + spec.getName() + "\n");
        for (int i = 0; i < spec.getNumColumns(); i++) {
            DataColumnSpec column = spec.getColumnSpec(i);
            text.append(column.getName() + ": " + column.getType() + " " + column.getProperties() + "\n");
        }
        for (CloseableRowIterator rows = table.iterator(); rows.hasNext();) {
            DataRow row = rows.next();
            StringJoiner cells = new StringJoiner(" | ", row.getKey() + ": ", "\n");
            for (int i = 0; i < row.getNumCells(); i++) {
                cells.add(row.getCell(i).toString().replace("\n", "\\n"));
            }
            text.append(cells);
        }
        return text.toString();
    }

    static NodeSettings settings(String key, String path) {
        NodeSettings settings = new NodeSettings();
        settings.addString(key, path);
        return settings;
    }

    static DataColumnSpec column(String name, DataType type, Map<String, String> properties) {
        DataColumnSpecCreator creator = new DataColumnSpecCreator(name, type);
        creator.setProperties(new DataColumnProperties(properties));
        return creator.createSpec();
    }

    static DataColumnSpec[] sampleColumns() {
        return new DataColumnSpec[] {column("int", IntCell.TYPE, Map.of()), column("long", LongCell.TYPE, Map.of()),
            column("double", DoubleCell.TYPE, Map.of("unit", "mg")), column("bool", BooleanCell.TYPE, Map.of()),
            column("date", DateAndTimeCell.TYPE, Map.of()), column("name", StringCell.TYPE, Map.of()),
            column("mol", MolCellFactory.TYPE, Map.of()), column("smiles", SmilesCellFactory.TYPE, Map.of()),
            column("inchi", InchiCellFactory.TYPE, Map.of()), column("png", PNGImageCellFactory.TYPE, Map.of()),
            column("molfile", StringCell.TYPE, Map.of("ContentType", "chemical/x-mdl-molfile"))};
    }

    /** Two rows; the second has a missing double. */
    static List<List<DataCell>> sampleRows() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        return List.of(
            List.of(new IntCell(1), new LongCell(10_000_000_000L), new DoubleCell(0.5),
                BooleanCellFactory.create(true), new DateAndTimeCell(1_700_000_000_123L), new StringCell("ethanol"),
                MolCellFactory.create(MOL), SmilesCellFactory.create("CCO"),
                InchiCellFactory.create("InChI=1S/C2H6O/c1-2-3/h3H,2H2,1H3"), PNGImageCellFactory.create(png.toByteArray()),
                new StringCell(MOL)),
            List.of(new IntCell(-2), new LongCell(-3L), new MissingCell(null), BooleanCellFactory.create(false),
                new DateAndTimeCell(0L), new StringCell("methane"), MolCellFactory.create("methane\n" + MOL),
                SmilesCellFactory.create("C"), InchiCellFactory.create("InChI=1S/CH4/h1H4"),
                PNGImageCellFactory.create(png.toByteArray()), new StringCell("methane\n" + MOL)));
    }

    static BufferedDataTable table(ExecutionContext exec, DataColumnSpec[] columns, List<List<DataCell>> rows) {
        BufferedDataContainer container = exec.createDataContainer(new DataTableSpec("sample", columns));
        for (int i = 0; i < rows.size(); i++) {
            container.addRowToTable(new DefaultRow(new RowKey("Row" + i), rows.get(i)));
        }
        container.close();
        return container.getTable();
    }
}
