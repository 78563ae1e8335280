/*
 * Builds the settings dialog: one titled group holding a save-mode file chooser for the target
 * path, offering the .sbdf extension.
 */
package dravotec.connector.knime.sbdf.writer;

import javax.swing.JFileChooser;

import org.knime.core.node.defaultnodesettings.DefaultNodeSettingsPane;
import org.knime.core.node.defaultnodesettings.DialogComponentFileChooser;
import org.knime.core.node.defaultnodesettings.SettingsModelString;

/**
 *
 * This is the node dialog of the "SBDFWriter"
 * node.
 */
public class SBDFWriterNodeDialog extends DefaultNodeSettingsPane {
    protected SBDFWriterNodeDialog() {

        createNewGroup("Select SBDF Target File");
        // Built by the model's factory method, so the chooser edits the same key and default that
        // the model saves and loads.
        final SettingsModelString fullPathSettings = SBDFWriterNodeModel.createTargetFullPathSettings();

        // organize file settings in field
        DialogComponentFileChooser fileChooser = new DialogComponentFileChooser(fullPathSettings,
            "sbdfTargetFile", JFileChooser.SAVE_DIALOG, new String[]{".sbdf"});
        // An empty border title avoids repeating the group title.
        fileChooser.setBorderTitle("");
        this.addDialogComponent(fileChooser);
    }
}
