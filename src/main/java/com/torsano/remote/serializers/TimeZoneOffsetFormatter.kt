/*
 * Regex replacement function that joins the hour and minute groups of an offset match with a
 * colon.
 */
package com.torsano.remote.serializers

import java.text.ParseException
import kotlin.text.MatchResult

/**
 * Turns a zone offset match such as "+0100" into "+01:00".
 */
object TimeZoneOffsetFormatter : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence {
        val hours = match.groups[1]?.value
        val minutes = match.groups[2]?.value
        // If either group is missing, it throws ParseException, which the serializer turns into an
        // encoded null.
        if (hours == null || minutes == null) {
            throw ParseException("Invalid time zone format", 0)
        }
        return "${hours}:${minutes}"
    }
}
