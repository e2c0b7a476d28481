/*
 * Reads server date strings into epoch milliseconds and writes milliseconds back as UTC date
 * strings whose zone offset contains a colon. Decoding strips every colon so that one pattern can
 * parse both the time and an offset such as +01:00. Encoding formats the value in UTC, then passes
 * the trailing offset to TimeZoneOffsetFormatter to put the colon back.
 */
package com.torsano.remote.serializers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Converts between epoch milliseconds and a date string with a UTC zone offset.
 */
object EpochMillisSerializer : KSerializer<Long?> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("StringToMilisecondEpochSerializer", PrimitiveKind.STRING)

    // Parses input whose colons have been stripped
    private val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HHmmssZ", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    private val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    private val timeZoneRegex = """([+-]\d{2})(\d{2})$""".toRegex()

    override fun deserialize(decoder: Decoder): Long? {
        val value = decoder.decodeString()
        try {
            // SimpleDateFormat holds mutable state, so each call locks the shared instance.
            // Removing the colons turns 12:30:45+01:00 into 123045+0100, which fits the input
            // pattern.
            val parsedValue = synchronized(inputFormat) { inputFormat.parse(value.replace(":", "")) }
            if (parsedValue != null) {
                return parsedValue.time
            }
        } catch (e: ParseException) {
        }
        // Text that cannot be parsed decodes to null instead of throwing.
        return null
    }

    override fun serialize(encoder: Encoder, value: Long?) {

        if (value != null) {

            // Because the zone is UTC, Z always prints +0000 here, which the regex replace then
            // turns into +00:00.
            val date = synchronized(outputFormat) { outputFormat.format(value) }

            try {
                // Insert a colon into the zone offset
                val dateEditedFormat = date
                    .replace(regex = timeZoneRegex, transform = TimeZoneOffsetFormatter)

                // Encode new date format
                encoder.encodeString(dateEditedFormat)
            } catch (ex: ParseException) {
                encoder.encodeNull()
            }
        } else {
            encoder.encodeNull()
        }
    }
}
