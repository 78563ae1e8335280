// Stand-in for KNIME.
package org.knime.core.data;

public class DataColumnSpec {
    private final String name;
    private final DataType type;
    private final DataColumnProperties properties;

    DataColumnSpec(String name, DataType type, DataColumnProperties properties) {
        this.name = name;
        this.type = type;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public DataType getType() {
        return type;
    }

    public DataColumnProperties getProperties() {
        return properties;
    }
}
