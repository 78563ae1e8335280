/*
 * Builds the node's settings dialog: one group with a file chooser bound to the same path setting
 * the model reads, so the chosen file's path is saved under that model's key.
 */
package dravotec.connector.knime.sbdf.reader;

import javax.swing.JFileChooser;

import org.knime.core.node.defaultnodesettings.DefaultNodeSettingsPane;
import org.knime.core.node.defaultnodesettings.DialogComponentFileChooser;
import org.knime.core.node.defaultnodesettings.SettingsModelString;

public class SBDFReaderNodeDialog extends DefaultNodeSettingsPane
{

	protected SBDFReaderNodeDialog() 
	{
		super();
		
		createNewGroup("Select SBDF file source");
		
		SettingsModelString sourceFullPathSettings = SBDFReaderNodeModel.createSourceFullPathSettings();
		// The second argument is the key under which recently chosen locations are remembered, and
		// the file filter offers only names ending in ".sbdf".
		DialogComponentFileChooser fileChooser = new DialogComponentFileChooser(sourceFullPathSettings,
				"sbdfDirectory",
				JFileChooser.OPEN_DIALOG,
				new String[]{".sbdf"});
		addDialogComponent(fileChooser);
	}

}
