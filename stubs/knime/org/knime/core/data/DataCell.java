// Stand-in for the KNIME API, not KNIME itself.
package org.knime.core.data;

/** Prints its value. */
public abstract class DataCell {
    public DataType getType() {
        return DataType.getType(getClass());
    }
}
