/*
 * Holds date pattern strings, shared SimpleDateFormat output formatters and zone identifiers. Some
 * names share identical pattern text, for example GC_DATE_FORMAT and UTC_TIMESTAMP.
 */
package io.velbetia.gamechanger.utils

import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Locale

object DateTimeConstants {
    const val DATE_DISPLAY_FORMAT = "EEE dd MMM"
    const val TIME_HH_MM = "HH:mm"
    const val REVERSE_DATE_FORMAT = "yyyy-MM-dd"
    /**
     * Pattern letter z reads a zone name or a GMT-style offset. X reads ISO offsets such as Z or
     * +01, XXX reads forms such as +01:00, and Z reads forms such as +0100. A quoted 'Z' only
     * matches that letter.
     */
    const val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssz"
    const val REVERSE_DATE_TIME = "yyyy-MM-dd HH:mm:ss"
    const val DATE_TIME_FORMAT_ALT = "yyyy-MM-dd'T'HH:mm:ssX"
    const val FULL_REVERSE_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss"
    const val DATE_SPACED_FORMAT = "dd MMM yyyy"
    const val DATE_FORMAT = "dd/MM/yyyy"
    const val TIME_DATE_FORMAT = "HH:mm, EEE dd MMM"
    const val GC_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val STREAM_AMG_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    const val DATE_FORMAT_OFFSET_X = "yyyy-MM-dd'T'HH:mm:ssX"
    const val DATE_FORMAT_OFFSET_XXX = "yyyy-MM-dd'T'HH:mm:ssXXX"
    const val DATE_FORMAT_OFFSET_Z = "yyyy-MM-dd'T'HH:mm:ssZ"
    const val DATE_FORMAT_MILLIS_OFFSET_X = "yyyy-MM-dd'T'HH:mm:ss.SSSX"
    const val DATE_FORMAT_MILLIS_OFFSET_XXX = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    const val DATE_FORMAT_MILLIS_OFFSET_Z = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    const val DATE_FORMAT_UTC_OFFSET = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val US_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm"
    const val UTC_TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Each formatter is built when this object is first used and takes the default locale and time
     * zone at that moment. Only OUTPUT_D_MMMM_YYYY names its locale explicitly.
     */
    val OUTPUT_DD_MMM_YYYY = SimpleDateFormat("dd MMM yyyy")
    val OUTPUT_DD_MMM = SimpleDateFormat("dd MMM")
    val OUTPUT_DD_MM_YYYY_SLASH = SimpleDateFormat("dd/MM/yyyy")
    val OUTPUT_MMMM_YYYY = SimpleDateFormat("MMMM yyyy")
    val OUTPUT_MMMM = SimpleDateFormat("MMMM")
    val OUTPUT_YYYY = SimpleDateFormat("yyyy")
    val OUTPUT_HH_MM_EEE_DD_MMM = SimpleDateFormat("HH:mm, EEE dd MMM")
    val OUTPUT_EEE_DD_MMM = SimpleDateFormat("EEE dd MMM")
    val OUTPUT_EEE_D_MMM = SimpleDateFormat("EEE d MMM")
    val OUTPUT_EEE_DD_MMM_HH_MM = SimpleDateFormat("EEE dd MMM | HH:mm")
    val OUTPUT_HH_MM_A = SimpleDateFormat("hh:mm a")
    val OUTPUT_D_MMMM_YYYY = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    val OUTPUT_HH_MM = SimpleDateFormat("HH:mm")
    /**
     * UTC and UK are ZoneId objects; UTC_STRING and EUROPE_LONDON below hold the same IDs as plain
     * text.
     */
    val UTC: ZoneId = ZoneId.of("UTC")
    val UK: ZoneId = ZoneId.of("Europe/London")

    // Time zones
    const val GMT = "GMT"
    const val UTC_STRING = "UTC"
    const val EUROPE_LONDON = "Europe/London"
    const val BST = "BST"
}
