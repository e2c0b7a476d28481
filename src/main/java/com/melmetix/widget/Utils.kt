package com.melmetix.widget

import org.threeten.bp.Duration
import org.threeten.bp.format.DateTimeParseException

// Parses an ISO-8601 duration into milliseconds, falling back to 7000 ms when it can't be parsed.
fun parseDuration(durationString: String): Long {
    return try {
        Duration.parse(durationString).toMillis()
    } catch (exception: DateTimeParseException) {
        println("Duration $durationString can't be parsed.")
        7000L
    }
}
