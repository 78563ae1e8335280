// Stand-in for the KNIME API, not KNIME itself.
package org.knime.core.node;

public class InvalidSettingsException extends Exception {
    public InvalidSettingsException(String message) {
        super(message);
    }
}
