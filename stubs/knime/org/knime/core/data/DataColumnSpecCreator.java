// Stand-in for KNIME.
package org.knime.core.data;

import java.util.Map;

public class DataColumnSpecCreator {
    private final String name;
    private final DataType type;
    private DataColumnProperties properties = new DataColumnProperties(Map.of());

    /**
     * A null name or type is simply stored in this stub, while KNIME's creator throws a
     * NullPointerException for either.
     */
    public DataColumnSpecCreator(String name, DataType type) {
        this.name = name;
        this.type = type;
    }

    public void setProperties(DataColumnProperties properties) {
        this.properties = properties;
    }

    public DataColumnSpec createSpec() {
        return new DataColumnSpec(name, type, properties);
    }
}
