// Working replacement of the SBDF library, in a file layout of its own.
package com.spotfire.sbdf;

import java.io.DataOutputStream;
import java.io.OutputStream;

public class BinaryWriter extends DataOutputStream {
    public BinaryWriter(OutputStream out) {
        super(out);
    }
}
