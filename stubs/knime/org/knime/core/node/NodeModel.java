// Stand-in for KNIME.
package org.knime.core.node;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.knime.core.data.DataTableSpec;
import org.knime.core.node.port.PortObject;
import org.knime.core.node.port.PortObjectSpec;
import org.knime.core.node.port.PortType;

public abstract class NodeModel {
    /** The flow variables that the node pushed, where the host reads them. */
    final Map<String, String> flowVariables = new LinkedHashMap<>();

    /**
     * Port counts and types are ignored here, unlike KNIME, which builds the node's in- and
     * out-ports from them.
     */
    protected NodeModel(int nrInDataPorts, int nrOutDataPorts) {
    }

    protected NodeModel(PortType[] inPortTypes, PortType[] outPortTypes) {
    }

    protected DataTableSpec[] configure(DataTableSpec[] inSpecs) throws InvalidSettingsException {
        throw new UnsupportedOperationException("configure is not implemented");
    }

    protected PortObjectSpec[] configure(PortObjectSpec[] inSpecs) throws InvalidSettingsException {
        return configure(Arrays.copyOf(inSpecs, inSpecs.length, DataTableSpec[].class));
    }

    protected BufferedDataTable[] execute(BufferedDataTable[] inData, ExecutionContext exec) throws Exception {
        throw new UnsupportedOperationException("execute is not implemented");
    }

    protected PortObject[] execute(PortObject[] inData, ExecutionContext exec) throws Exception {
        return execute(Arrays.copyOf(inData, inData.length, BufferedDataTable[].class), exec);
    }

    protected abstract void saveSettingsTo(NodeSettingsWO settings);

    protected abstract void validateSettings(NodeSettingsRO settings) throws InvalidSettingsException;

    protected abstract void loadValidatedSettingsFrom(NodeSettingsRO settings) throws InvalidSettingsException;

    protected abstract void loadInternals(File nodeInternDir, ExecutionMonitor exec)
            throws IOException, CanceledExecutionException;

    protected abstract void saveInternals(File nodeInternDir, ExecutionMonitor exec)
            throws IOException, CanceledExecutionException;

    protected abstract void reset();

    /**
     * Only stored in flowVariables, where a later value for the same name replaces the earlier
     * one, unlike KNIME, which puts it on the node's flow variable stack.
     */
    protected final void pushFlowVariableString(String name, String value) {
        flowVariables.put(name, value);
    }
}
