// Stand-in for KNIME.
package org.knime.core.node;

public final class NodeLogger {
    private NodeLogger() {
    }

    /**
     * The class argument is ignored here, unlike KNIME, which gives a logger named after that
     * class.
     */
    public static NodeLogger getLogger(Class<?> c) {
        return new NodeLogger();
    }
}
