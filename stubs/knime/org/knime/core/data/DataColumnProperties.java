// Stand-in for KNIME.
package org.knime.core.data;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataColumnProperties {
    private final Map<String, String> properties;

    public DataColumnProperties(Map<String, String> properties) {
        this.properties = new LinkedHashMap<>(properties);
    }

    public Enumeration<String> properties() {
        return Collections.enumeration(properties.keySet());
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getOrDefault(key, defaultValue);
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}
