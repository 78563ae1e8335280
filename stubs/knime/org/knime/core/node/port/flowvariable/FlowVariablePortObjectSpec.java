// Stand-in for KNIME.
package org.knime.core.node.port.flowvariable;

import org.knime.core.node.port.PortObjectSpec;

public final class FlowVariablePortObjectSpec implements PortObjectSpec {
    public static final FlowVariablePortObjectSpec INSTANCE = new FlowVariablePortObjectSpec();

    private FlowVariablePortObjectSpec() {
    }
}
