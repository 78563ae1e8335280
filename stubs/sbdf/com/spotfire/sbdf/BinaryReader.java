// Working replacement of the SBDF library, in a file layout of its own.
package com.spotfire.sbdf;

import java.io.DataInputStream;
import java.io.InputStream;

public class BinaryReader extends DataInputStream {
    public BinaryReader(InputStream in) {
        super(in);
    }
}
