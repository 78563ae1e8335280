// Stand-in for KNIME.
package org.knime.core.node.port.flowvariable;

import org.knime.core.node.port.PortObject;
import org.knime.core.node.port.PortType;

public final class FlowVariablePortObject implements PortObject {
    /**
     * An empty PortType here that names no port object class, unlike KNIME's.
     */
    public static final PortType TYPE = new PortType();
    public static final FlowVariablePortObject INSTANCE = new FlowVariablePortObject();

    private FlowVariablePortObject() {
    }
}
