// Stand-in for KNIME.
package org.knime.chem.types;

/** Adapts a structure to MolCell's value; its own cell class. */
public class MolAdapterCell extends MolCell {
    public MolAdapterCell(String value) {
        super(value);
    }
}
