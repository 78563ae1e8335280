// Replacement of the SBDF library, own file layout.
package com.spotfire.sbdf;

import java.io.DataInputStream;
import java.io.InputStream;

public class BinaryReader extends DataInputStream {
    public BinaryReader(InputStream in) {
        super(in);
    }
}
