/*
 * Runs both dialogs the way a host would and checks that the path typed into each dialog reaches
 * its node. The writer's dialog is loaded with a new writer model's saved defaults. The test then
 * types a temp path into its first text field, saves the dialog and runs the writer on the sample
 * table. The same path is typed into the reader's dialog, and the reader runs with what that
 * dialog saves. The final assertion holds only when the reader opens the file the writer just
 * wrote, because the read table is named after that file.
 */
package org.knime.core.node;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.knime.core.node.port.PortObject;

import dravotec.connector.knime.sbdf.reader.SBDFReaderNodeFactory;
import dravotec.connector.knime.sbdf.writer.SBDFWriterNodeFactory;

class SBDFNodeDialogTest {
    @TempDir
    Path dir;

    /**
     * Walks the container's components depth first and returns the first text field it meets, in
     * child order, or null when the subtree holds none. The test relies on each dialog's path
     * field being the first text field in its panel.
     */
    private static JTextField field(Container container) {
        for (Component component : container.getComponents()) {
            JTextField field = component instanceof JTextField f ? f : field((Container) component);
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /**
     * Gives what the dialog would hand back on OK. Any check the dialog makes while saving
     * surfaces here as an InvalidSettingsException.
     */
    private static NodeSettings saved(NodeDialogPane dialog) throws InvalidSettingsException {
        NodeSettings settings = new NodeSettings();
        dialog.saveSettingsTo(settings);
        return settings;
    }

    @Test
    void eachDialogSavesThePathInItsFieldForItsNode() throws Exception {
        ExecutionContext exec = new ExecutionContext();
        NodeModel writer = new SBDFWriterNodeFactory().createNodeModel();
        // A new model's saveSettingsTo provides the defaults, so the writer's dialog opens as it
        // would for a newly placed node.
        NodeSettings defaults = new NodeSettings();
        writer.saveSettingsTo(defaults);
        NodeDialogPane writerDialog = new SBDFWriterNodeFactory().createNodeDialogPane();
        writerDialog.loadSettingsFrom(defaults);
        assertEquals("Export.sbdf", field(writerDialog.getPanel()).getText());
        String path = dir.resolve("chosen.sbdf").toString();
        field(writerDialog.getPanel()).setText(path);
        // The writer has to run first, because the reader needs the file to exist.
        NodeExample.run(writer, saved(writerDialog),
            new PortObject[] {NodeExample.table(exec, NodeExample.sampleColumns(), NodeExample.sampleRows())}, exec);

        // The reader's dialog gets no loadSettingsFrom call, so only the typed text decides what
        // it saves.
        NodeDialogPane readerDialog = new SBDFReaderNodeFactory().createNodeDialogPane();
        field(readerDialog.getPanel()).setText(path);
        NodeModel reader = new SBDFReaderNodeFactory().createNodeModel();
        PortObject[] read = NodeExample.run(reader, saved(readerDialog), new PortObject[0], exec);
        // The read table's name is the path without ".sbdf", so dir/chosen.sbdf gives dir/chosen.
        assertEquals(dir.resolve("chosen").toString(), ((BufferedDataTable) read[0]).getDataTableSpec().getName());
    }
}
