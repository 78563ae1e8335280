// Replacement of the SBDF library, own file layout.
package com.spotfire.sbdf;

import java.io.IOException;
import java.util.Arrays;

public final class FileHeader {
    /** The magic "SBDF" and the layout's version. */
    private static final byte[] CURRENT = {'S', 'B', 'D', 'F', 1};

    private FileHeader() {
    }

    public static void writeCurrentVersion(BinaryWriter writer) throws IOException {
        writer.write(CURRENT);
    }

    public static void read(BinaryReader reader) throws IOException {
        if (!Arrays.equals(reader.readNBytes(CURRENT.length), CURRENT)) {
            throw new IOException("not an SBDF file of this version");
        }
    }
}
