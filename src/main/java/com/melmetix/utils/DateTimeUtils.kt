package com.melmetix.utils

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

/**
 * Parses an ISO-8601 date-time with offset or zone; an empty or unparsable text gives null.
 */
fun parseISODateTime(dateTime: String): ZonedDateTime? {
    return try {
        ZonedDateTime.parse(dateTime, DateTimeFormatter.ISO_DATE_TIME)
    } catch (e: DateTimeParseException) {
        null
    }
}
