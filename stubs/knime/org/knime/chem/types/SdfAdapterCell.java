// Stand-in for KNIME.
package org.knime.chem.types;

/** Adapts a structure to SdfCell's value; its own cell class. */
public class SdfAdapterCell extends SdfCell {
    public SdfAdapterCell(String value) {
        super(value);
    }
}
