// Stand-in for KNIME.
package org.knime.core.data.date;

import java.time.Instant;

public final class DateAndTimeCellFactory {
    private DateAndTimeCellFactory() {
    }

    /** Takes an ISO-8601 instant such as 2024-05-01T12:30:00.250Z. */
    public static DateAndTimeCell create(String instant) {
        return new DateAndTimeCell(Instant.parse(instant).toEpochMilli());
    }
}
