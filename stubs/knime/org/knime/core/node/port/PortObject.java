// Stand-in for the KNIME API, not KNIME itself.
package org.knime.core.node.port;

public interface PortObject {
}
