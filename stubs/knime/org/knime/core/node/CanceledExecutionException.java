// Stand-in for KNIME.
package org.knime.core.node;

public class CanceledExecutionException extends Exception {
}
