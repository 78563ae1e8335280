// Stand-in for the KNIME API, not KNIME itself.
package org.knime.core.node;

public final class NodeLogger {
    private NodeLogger() {
    }

    public static NodeLogger getLogger(Class<?> c) {
        return new NodeLogger();
    }
}
