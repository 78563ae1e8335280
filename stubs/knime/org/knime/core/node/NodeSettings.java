// Stand-in for KNIME.
package org.knime.core.node;

import java.util.HashMap;
import java.util.Map;

/** The settings that the host hands to a node or a dialog, and takes back from them. */
public class NodeSettings implements NodeSettingsRO, NodeSettingsWO {
    private final Map<String, String> values = new HashMap<>();

    @Override
    public String getString(String key) throws InvalidSettingsException {
        if (!values.containsKey(key)) {
            throw new InvalidSettingsException("No setting for key \"" + key + "\"");
        }
        return values.get(key);
    }

    @Override
    public void addString(String key, String value) {
        values.put(key, value);
    }
}
