// Stand-in for KNIME.
package org.knime.core.data;

/** Prints its value. */
public abstract class DataCell {
    public DataType getType() {
        return DataType.getType(getClass());
    }
}
