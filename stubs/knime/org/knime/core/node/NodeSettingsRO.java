// Stand-in for KNIME.
package org.knime.core.node;

public interface NodeSettingsRO {
    /** Throws when the key is absent. */
    String getString(String key) throws InvalidSettingsException;
}
