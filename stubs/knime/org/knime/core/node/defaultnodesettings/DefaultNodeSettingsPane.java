// Stand-in for KNIME.
package org.knime.core.node.defaultnodesettings;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeDialogPane;
import org.knime.core.node.NodeSettingsRO;
import org.knime.core.node.NodeSettingsWO;

/** Lays its components out one below the other, each in the group last created. */
public class DefaultNodeSettingsPane extends NodeDialogPane {
    private final List<DialogComponentFileChooser> components = new ArrayList<>();
    private JPanel group = getPanel();

    public void createNewGroup(String title) {
        group = new JPanel();
        group.setLayout(new BoxLayout(group, BoxLayout.Y_AXIS));
        group.setBorder(BorderFactory.createTitledBorder(title));
        getPanel().add(group);
    }

    /**
     * Accepts only file choosers, unlike KNIME, which takes any dialog component.
     */
    public void addDialogComponent(DialogComponentFileChooser component) {
        components.add(component);
        group.add(component.getComponentPanel());
    }

    /**
     * Gets no input specs here, unlike KNIME, whose dialogs are also handed the input port specs
     * when loading.
     */
    @Override
    public void loadSettingsFrom(NodeSettingsRO settings) throws InvalidSettingsException {
        for (DialogComponentFileChooser component : components) {
            component.loadSettingsFrom(settings);
        }
    }

    @Override
    public void saveSettingsTo(NodeSettingsWO settings) {
        for (DialogComponentFileChooser component : components) {
            component.saveSettingsTo(settings);
        }
    }
}
