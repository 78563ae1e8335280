// Stand-in for KNIME.
package org.knime.core.node.defaultnodesettings;

import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeSettingsRO;
import org.knime.core.node.NodeSettingsWO;

public class SettingsModelString {
    private final String key;
    private String value;

    public SettingsModelString(String key, String defaultValue) {
        this.key = key;
        this.value = defaultValue;
    }

    public String getStringValue() {
        return value;
    }

    /**
     * Package-private here, unlike KNIME, where any caller may set the value.
     */
    void setStringValue(String value) {
        this.value = value;
    }

    public void saveSettingsTo(NodeSettingsWO settings) {
        settings.addString(key, value);
    }

    public void loadSettingsFrom(NodeSettingsRO settings) throws InvalidSettingsException {
        value = settings.getString(key);
    }

    public void validateSettings(NodeSettingsRO settings) throws InvalidSettingsException {
        settings.getString(key);
    }
}
