// Replacement of the SBDF library, own file layout.
package com.spotfire.sbdf;

public class MetadataProperty {
    private final String name;
    private final String value;

    MetadataProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
