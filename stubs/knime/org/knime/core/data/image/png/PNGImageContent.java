// Stand-in for KNIME.
package org.knime.core.data.image.png;

public class PNGImageContent {
    private final byte[] bytes;

    PNGImageContent(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getByteArray() {
        return bytes.clone();
    }
}
