// Stand-in for KNIME.
package org.knime.core.node;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/** The host shows getPanel(), loads the node's settings into it and, on OK, takes what it saves. */
public abstract class NodeDialogPane {
    private final JPanel panel = new JPanel();

    protected NodeDialogPane() {
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    }

    public JPanel getPanel() {
        return panel;
    }

    public abstract void loadSettingsFrom(NodeSettingsRO settings) throws InvalidSettingsException;

    public abstract void saveSettingsTo(NodeSettingsWO settings) throws InvalidSettingsException;
}
