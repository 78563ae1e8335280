// Replacement of the SBDF library, own file layout.
package com.spotfire.sbdf;

import java.io.DataOutputStream;
import java.io.OutputStream;

public class BinaryWriter extends DataOutputStream {
    public BinaryWriter(OutputStream out) {
        super(out);
    }
}
