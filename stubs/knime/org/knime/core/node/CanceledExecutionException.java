// Stand-in for the KNIME API, not KNIME itself.
package org.knime.core.node;

public class CanceledExecutionException extends Exception {
}
