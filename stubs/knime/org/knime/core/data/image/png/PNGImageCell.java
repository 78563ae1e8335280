// Stand-in for KNIME.
package org.knime.core.data.image.png;

import org.knime.core.data.DataCell;

/**
 * Cells holding the same image bytes are not equal in this stub, which keeps Object identity,
 * unlike KNIME, whose DataCell compares cells by value.
 */
public class PNGImageCell extends DataCell {
    private final PNGImageContent content;

    PNGImageCell(PNGImageContent content) {
        this.content = content;
    }

    public PNGImageContent getImageContent() {
        return content;
    }

    @Override
    public String toString() {
        return "PNG image, " + content.getByteArray().length + " bytes";
    }
}
