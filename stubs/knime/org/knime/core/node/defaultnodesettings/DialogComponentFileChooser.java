// Stand-in for KNIME.
package org.knime.core.node.defaultnodesettings;

import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeSettingsRO;
import org.knime.core.node.NodeSettingsWO;

/** A path field and a Browse button; what it saves is the field's text. */
public class DialogComponentFileChooser {
    private final SettingsModelString model;
    private final JPanel panel = new JPanel();
    private final JTextField field = new JTextField(30);

    /**
     * The historyId is ignored here, unlike KNIME, which keeps the paths chosen earlier under that
     * id and offers them again.
     */
    public DialogComponentFileChooser(SettingsModelString model, String historyId, int dialogType,
            String[] validExtensions) {
        this.model = model;
        field.setText(model.getStringValue());
        JButton browse = new JButton("Browse...");
        browse.addActionListener(e -> {
            JFileChooser chooser = new JFileChooser();
            chooser.setSelectedFile(new File(field.getText()).getAbsoluteFile());
            chooser.setDialogType(dialogType);
            String[] extensions = new String[validExtensions.length];
            for (int i = 0; i < extensions.length; i++) {
                extensions[i] = validExtensions[i].replaceFirst("^\\.", "");
            }
            chooser.setFileFilter(new FileNameExtensionFilter(String.join(", ", validExtensions), extensions));
            if (chooser.showDialog(panel, null) == JFileChooser.APPROVE_OPTION) {
                field.setText(chooser.getSelectedFile().getAbsolutePath());
            }
        });
        panel.add(field);
        panel.add(browse);
    }

    public void setBorderTitle(String title) {
        panel.setBorder(BorderFactory.createTitledBorder(title));
    }

    public JPanel getComponentPanel() {
        return panel;
    }

    void loadSettingsFrom(NodeSettingsRO settings) throws InvalidSettingsException {
        model.loadSettingsFrom(settings);
        field.setText(model.getStringValue());
    }

    void saveSettingsTo(NodeSettingsWO settings) {
        model.setStringValue(field.getText());
        model.saveSettingsTo(settings);
    }
}
