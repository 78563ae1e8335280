// Stand-in for KNIME.
package org.knime.core.data.image.png;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataType;

public final class PNGImageCellFactory {
    public static final DataType TYPE = DataType.getType(PNGImageCell.class);

    private PNGImageCellFactory() {
    }

    /** Fails when the bytes are not an image that ImageIO can decode. */
    public static DataCell create(byte[] bytes) throws IOException {
        if (ImageIO.read(new ByteArrayInputStream(bytes)) == null) {
            throw new IOException("Not a PNG image");
        }
        return new PNGImageCell(new PNGImageContent(bytes.clone()));
    }
}
