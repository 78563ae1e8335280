// Replacement of the SBDF library, own file layout.
package com.spotfire.sbdf;

import java.util.ArrayList;
import java.util.List;

public class ColumnMetadata {
    private final String name;
    private final ValueType dataType;
    private final List<MetadataProperty> properties = new ArrayList<>();

    public ColumnMetadata(String name, ValueType dataType) {
        this.name = name;
        this.dataType = dataType;
    }

    public String getName() {
        return name;
    }

    public ValueType getDataType() {
        return dataType;
    }

    public void addProperty(String name, String value) {
        properties.add(new MetadataProperty(name, value));
    }

    public MetadataProperty getProperty(String name) {
        return properties.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    public void removeProperty(String name) {
        properties.removeIf(p -> p.getName().equals(name));
    }

    public String getPropertyValue(String name) {
        MetadataProperty property = getProperty(name);
        return property == null ? null : property.getValue();
    }

    public List<MetadataProperty> getAssignedProperties() {
        return properties;
    }
}
