// Stand-in for KNIME.
package org.knime.core.data.date;

import java.time.Instant;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataType;

/**
 * Cells holding the same instant are not equal in this stub, which keeps Object identity, unlike
 * KNIME, whose DataCell compares cells by value.
 */
public class DateAndTimeCell extends DataCell {
    public static final DataType TYPE = DataType.getType(DateAndTimeCell.class);

    private final long utcMillis;

    public DateAndTimeCell(long utcMillis) {
        this.utcMillis = utcMillis;
    }

    public long getUTCTimeInMillis() {
        return utcMillis;
    }

    /** An ISO-8601 instant, which DateAndTimeCellFactory.create parses back. */
    @Override
    public String toString() {
        return Instant.ofEpochMilli(utcMillis).toString();
    }
}
