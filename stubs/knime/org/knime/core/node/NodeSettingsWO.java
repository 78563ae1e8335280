// Stand-in for the KNIME API, not KNIME itself.
package org.knime.core.node;

public interface NodeSettingsWO {
    void addString(String key, String value);
}
