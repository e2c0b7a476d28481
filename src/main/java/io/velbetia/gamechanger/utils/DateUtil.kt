/*
 * Turns date-time strings into display text, ages, month numbers, day counts and time-window
 * checks. Most methods build a fresh SimpleDateFormat for each input pattern, try the patterns in
 * order, and print the result with a new formatter or a shared OUTPUT_ formatter from
 * DateTimeConstants. Input is read in the device's default zone unless a method sets a zone on its
 * parser, and most printed text is in the device zone. Parse failures are mostly logged and turned
 * into a fallback such as "", the input, 0, false or null; formatRiddleDate instead lets
 * ParseException reach its caller.
 */
package io.velbetia.gamechanger.utils

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

private const val TAG = "DateUtil"

object DateUtil {

    private fun tryParseZoned(value: String, formatters: List<DateTimeFormatter>): ZonedDateTime? {
        return formatters.firstNotNullOfOrNull { formatter ->
            try {
                ZonedDateTime.parse(value, formatter)
            } catch (_: java.time.format.DateTimeParseException) {
                null
            }
        }
    }

    private fun tryParseLocal(value: String, formatters: List<DateTimeFormatter>): LocalDateTime? {
        return formatters.firstNotNullOfOrNull { formatter ->
            try {
                LocalDateTime.parse(value, formatter)
            } catch (_: java.time.format.DateTimeParseException) {
                null
            }
        }
    }

    /**
     * Takes a length in seconds. Under an hour it gives minutes and seconds, so 125 gives "02:05".
     * From one hour up it gives hours and zero-padded minutes and drops the seconds, so 3725 gives
     * "1hr 02". Zero or negative input gives "0".
     */
    fun formatDuration(duration: Int): String {
        if (duration <= 0) return "0"
        val hours = duration / 3600
        val minutes = (duration % 3600) / 60
        val seconds = duration % 60
        return if (hours > 0) {
            "${hours}hr ${"%02d".format(minutes)}"
        } else {
            "%02d:%02d".format(minutes, seconds)
        }
    }

    /**
     * Tries year-first and then day-first, and prints the first match as "dd MMM yyyy". A
     * day-first string fails the first pattern because the year field reads its leading digits and
     * then meets '/' instead of '-'. If neither pattern matches, the input comes back unchanged.
     * Each failed pattern logs a warning, so a day-first date logs once even when it succeeds.
     */
    fun formatPlayerBioDate(date: String?): String {
        if (date.isNullOrEmpty()) return ""
        // Accepts "yyyy-MM-dd" and "dd/MM/yyyy"
        val formats = listOf("yyyy-MM-dd", "dd/MM/yyyy")
        for (pattern in formats) {
            try {
                val parsed = SimpleDateFormat(pattern).parse(date)
                return DateTimeConstants.OUTPUT_DD_MMM_YYYY.format(parsed)
            } catch (e: ParseException) {
                Log.w("DateUtil", "formatPlayerBioDate() ERROR: ${e.message}", e)
            }
        }
        return date
    }

    /**
     * Reads the text as seconds-precision time in the device zone and prints it with returnFormat,
     * or "dd MMM yyyy" when that is null. DateFormat.parse(String) stops once the pattern is
     * satisfied, so trailing milliseconds or a zone suffix are ignored rather than rejected.
     */
    fun formatVideoDate(dateUtc: String?, returnFormat: String?): String {
        return if (!dateUtc.isNullOrEmpty()) {
            try {
                val outputFormat = returnFormat ?: "dd MMM yyyy"
                val inputFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                val dateFromString = inputFormat.parse(dateUtc)
                SimpleDateFormat(outputFormat).format(dateFromString)
            } catch (e: ParseException) {
                Log.w("DateUtil", "formatVideoDate() ERROR: ${e.message}", e)
                ""
            }
        } else {
            ""
        }
    }

    /**
     * Returns the first of three patterns that parses, printed in the device zone. The millisecond
     * pattern with a literal Z comes first, then z for zone names, then X for ISO offsets. Null or
     * empty input gives "" at once; otherwise "" comes only after all three patterns fail, each
     * logging a warning.
     */
    fun formatStreamlineDate(dateUtc: String?, returnFormat: String?): String {
        return if (!dateUtc.isNullOrEmpty()) {
            val outputFormat = returnFormat ?: "dd MMM yyyy"

            val formats = listOf(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ssz",
                "yyyy-MM-dd'T'HH:mm:ssX"
            )

            for (format in formats) {
                try {
                    val inputFormat = SimpleDateFormat(format)
                    // Text without a zone of its own is UTC.
                    inputFormat.timeZone = TimeZone.getTimeZone("GMT")

                    val dateFromStringTZ = inputFormat.parse(dateUtc)
                    return SimpleDateFormat(outputFormat).format(dateFromStringTZ)
                } catch (e: ParseException) {
                    Log.w("DateUtil", "formatStreamlineDate() ERROR: ${e.message}", e)
                }
            }
            ""
        } else {
            ""
        }
    }

    /**
     * Reads the text as UTC and prints the clock time in the device zone on a 12-hour clock, so
     * 18:05 UTC on a device set to UTC shows as 06:05 PM. Only null returns early; empty text
     * fails parsing and also gives "".
     */
    fun formatVideoTime(dateUtc: String?): String {
        if (dateUtc == null) return ""
        return try {
            val inputFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            // The text is UTC.
            inputFormat.timeZone = TimeZone.getTimeZone("GMT")
            val dateFromStringTZ = inputFormat.parse(dateUtc)
            DateTimeConstants.OUTPUT_HH_MM_A.format(dateFromStringTZ)
        } catch (e: ParseException) {
            Log.w("DateUtil", "formatVideoTime() ERROR: ${e.message}", e)
            ""
        }
    }

    /**
     * Reads the text as UTC like formatVideoTime, but prints "HH:mm, EEE dd MMM" through the
     * shared formatter.
     */
    @JvmStatic
    fun formatVideoDateTime(dateUtc: String): String {
        return try {
            val inputFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            // The text is UTC.
            inputFormat.timeZone = TimeZone.getTimeZone("GMT")

            val dateFromStringTZ = inputFormat.parse(dateUtc)
            DateTimeConstants.OUTPUT_HH_MM_EEE_DD_MMM.format(dateFromStringTZ)
        } catch (e: ParseException) {
            Log.w("DateUtil", "formatVideoDateTime() ERROR: ${e.message}", e)
            ""
        }
    }

    /**
     * The zoned pattern must come first. The minute-only pattern would also accept a full zoned
     * string, stopping at the minutes and losing the seconds and the zone. The first success
     * breaks the loop, and only when both patterns fail is the last error logged and "" returned.
     */
    @JvmStatic
    fun formatNewsDate(dateUtc: String?): String {
        var date = ""
        if (dateUtc.isNullOrEmpty()) return date

        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ssz",
            "yyyy-MM-dd'T'HH:mm"
        )

        var lastError: Exception? = null
        for (pattern in formats) {
            try {
                val parsed = SimpleDateFormat(pattern).parse(dateUtc)
                date = DateTimeConstants.OUTPUT_DD_MMM_YYYY.format(parsed)
                break
            } catch (e: ParseException) {
                lastError = e
            }
        }

        if (date.isBlank()) {
            Log.w("DateUtil", "formatNewsDate() ERROR: ${lastError?.message}", lastError)
        }
        return date
    }

    /**
     * Takes now minus the posted time and reports the largest unit, checked from days down to
     * seconds, whose whole count is above zero. For example, 90 minutes gives 0 days and then 1
     * hour, so "1 Hour Ago", while 3 days gives "3 Days Ago". An "s" is added only when the count
     * exceeds 1. Null or unparseable input gives "".
     */
    @JvmStatic
    fun getTimeElapsed(dateUTC: String?): String {
        if (dateUTC == null) return ""

        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ssz",
            "yyyy-MM-dd'T'HH:mm"
        )

        for (pattern in formats) {
            try {
                val postedAt = SimpleDateFormat(pattern).parse(dateUTC)
                val diffInMili: Long = System.currentTimeMillis() - (postedAt?.time ?: 0L)

                val listOfResult = ArrayList<Pair<Long, String>>()
                listOfResult.add(Pair(TimeUnit.MILLISECONDS.toHours(diffInMili), "Hour"))
                listOfResult.add(Pair(TimeUnit.MILLISECONDS.toMinutes(diffInMili), "Minute"))
                listOfResult.add(Pair(TimeUnit.MILLISECONDS.toSeconds(diffInMili), "Second"))

                // Start from days and fall back to smaller units while the value is zero
                var resultTxt = TimeUnit.MILLISECONDS.toDays(diffInMili) to "Day"
                var index = 0
                while (index < listOfResult.size && resultTxt.first <= 0) {
                    resultTxt = listOfResult[index]
                    index++
                }

                return if (resultTxt.first > 1)
                    "${resultTxt.first} ${resultTxt.second}s Ago"
                else
                    "${resultTxt.first} ${resultTxt.second} Ago"
            } catch (e: ParseException) {
                Log.w("DateUtil", "getTimeElapsed() ERROR: ${e.message}", e)
            }
        }

        return ""
    }

    /**
     * The clock time in the text is read as wall time in the named zone, or BST when that is null.
     * The quoted Z only has to match the letter and does not select UTC by itself.
     * TimeZone.getTimeZone falls back to GMT for an unrecognised ID, so a misspelt zone shifts the
     * result instead of failing.
     */
    fun formatFixtureDate(dateUtc: String?, timeZone: String?, format: String?): String {
        return if (!dateUtc.isNullOrEmpty()) {
            try {
                val tz = timeZone ?: "BST"
                val formatSDF = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                formatSDF.timeZone = TimeZone.getTimeZone(tz)
                val parsedDate = formatSDF.parse(dateUtc)
                SimpleDateFormat(format ?: "dd MMM yyyy").format(parsedDate)
            } catch (e: ParseException) {
                Log.w("DateUtil", "formatFixtureDate() ERROR: ${e.message}", e)
                ""
            }
        } else {
            ""
        }
    }

    @Suppress("unused")
    fun getDayOfMonthSuffix(n: Int): String {
        require(n in 1..31) { "illegal day of month: $n" }
        return if (n in 11..13) {
            "th"
        } else when (n % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }

    /**
     * Parses like formatFixtureDate and prints "HH:mm, EEE dd MMM".
     */
    @JvmStatic
    fun fixtureDateFormatted(dateUtc: String?, timeZone: String?): String {
        return if (!dateUtc.isNullOrEmpty()) {
            try {
                val timeZoneUse = timeZone ?: "BST"
                val formatSDF =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                formatSDF.timeZone = TimeZone.getTimeZone(timeZoneUse)
                val parsedDate = formatSDF.parse(dateUtc)

                DateTimeConstants.OUTPUT_HH_MM_EEE_DD_MMM.format(parsedDate)
            } catch (e: ParseException) {
                Log.w("DateUtil", "fixtureDateFormatted() ERROR: ${e.message}", e)
                ""
            }
        } else {
            ""
        }
    }

    /**
     * The !! cannot fire, because DateFormat.parse(String) throws ParseException instead of
     * returning null.
     */
    fun formatFixtureDateV2(dateUtc: String, timeZone: String?): String {
        if (dateUtc.isEmpty()) return ""

        return try {
            val formatSDF = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            ).apply {
                this.timeZone = TimeZone.getTimeZone(timeZone ?: "BST")
            }
            val parsedDate = formatSDF.parse(dateUtc)
            getDateString(parsedDate!!)
        } catch (e: ParseException) {
            Log.w("DateUtil", "formatFixtureDateV2() ERROR: ${e.message}", e)
            ""
        }
    }

    /**
     * The pattern uses d, so day 5 prints as "5" rather than "05".
     */
    fun getDateString(tDate: java.util.Date) : String {
        return DateTimeConstants.OUTPUT_EEE_D_MMM.format(tDate)
    }

    /**
     * Days 11 to 13 are checked before the last digit, since they would otherwise get "st", "nd"
     * and "rd". For example, 12 gives "th", 22 gives "nd" and 31 gives "st".
     */
    fun calculateSuffix(zdt: ZonedDateTime): String {
        if (zdt.dayOfMonth in 11..13) return "th"
        return when (zdt.dayOfMonth % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }

    /**
     * Parses like formatFixtureDate and prints "EEE dd MMM".
     */
    fun formatFixtureDateEV(dateUtc: String?, timeZone: String?): String {
        return if (!dateUtc.isNullOrEmpty()) {
            try {
                val timeZoneUse = timeZone ?: "BST"
                val inputFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                inputFormat.timeZone = TimeZone.getTimeZone(timeZoneUse)
                val dateFromString: Date = inputFormat.parse(dateUtc)

                DateTimeConstants.OUTPUT_EEE_DD_MMM.format(dateFromString)
            } catch (e: ParseException) {
                Log.w("DateUtil", "formatFixtureDateEV() ERROR: ${e.message}", e)
                ""
            }
        } else {
            ""
        }
    }

    /**
     * Parses as UTC, first with milliseconds and then without. A value without milliseconds logs a
     * warning on the first pattern and then parses with the second. Returns null for null, empty
     * or unmatched input.
     */
    fun parseDateUTC(utcString: String?): Date? {
        if (!utcString.isNullOrEmpty()) {
            // Prefer UTC and try both with and without milliseconds
            val patterns = listOf(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss'Z'"
            )
            for (pattern in patterns) {
                try {
                    val sdf = SimpleDateFormat(pattern)
                    sdf.timeZone = TimeZone.getTimeZone(DateTimeConstants.UTC)
                    return sdf.parse(utcString)
                } catch (e: ParseException) {
                    Log.w("DateUtil", "parseDateUTC() ERROR: ${e.message}", e)
                }
            }
            Log.e("DateUtil", "Failed to parse UTC date: $utcString")
        }
        return null
    }

    /**
     * Truncates both now and the kick-off to midnight in the device zone, so any kick-off on
     * today's calendar date returns true. The kick-off's clock time is read as device-local,
     * because no zone is set on the parser.
     */
    @JvmStatic
    fun matchIsToday(kickOffUTC: String?): Boolean {
        if (!kickOffUTC.isNullOrEmpty()) {
            try {
                val now = Calendar.getInstance()
                now[Calendar.HOUR_OF_DAY] = 0
                now[Calendar.MINUTE] = 0
                now[Calendar.SECOND] = 0
                now[Calendar.MILLISECOND] = 0
                val start = now.time
                val kickOff =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(kickOffUTC)
                val kickOffCal = Calendar.getInstance()
                kickOffCal.time = kickOff
                kickOffCal[Calendar.HOUR_OF_DAY] = 0
                kickOffCal[Calendar.MINUTE] = 0
                kickOffCal[Calendar.SECOND] = 0
                kickOffCal[Calendar.MILLISECOND] = 0
                val kickOffDateTimeStart = kickOffCal.time
                return kickOffDateTimeStart == start
            } catch (e: ParseException) {
                Log.w("DateUtil", "matchIsToday() ERROR: ${e.message}", e)
            }
        }
        return false
    }

    /**
     * Parses and re-formats with the same formatter, so the output keeps the input's shape.
     * Calendar.add rolls over hours and days, so 23:50 plus 15 gives 00:05 on the next day, and a
     * negative count moves the time back. Returns null on a parse failure.
     */
    @Deprecated("Use a newer simulation approach")
    fun simulationAddTime(simulationUTC: String, minutes: Int): String? {

        return try {

            val simulationSDF =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val simulationDateFromString: Date =
                simulationSDF.parse(simulationUTC)

            val simulationCalendar = Calendar.getInstance()
            simulationCalendar.time = simulationDateFromString
            simulationCalendar.add(Calendar.MINUTE, minutes)

            simulationSDF.format(simulationCalendar.time)
        } catch (e: ParseException) {
            Log.w("DateUtil", "simulationAddTime() ERROR: ${e.message}", e)
            null
        }
    }

    /**
     * Parses like formatFixtureDate and prints 24-hour "HH:mm".
     */
    @JvmStatic
    fun formatKOTime(dateUtc: String?, timeZone: String?): String {
        return if (!dateUtc.isNullOrEmpty()) {
            try {
                val timeZoneUse = timeZone ?: "BST"
                val formatSDF =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                formatSDF.timeZone = TimeZone.getTimeZone(timeZoneUse)
                val parsedDate: Date = formatSDF.parse(dateUtc)

                DateTimeConstants.OUTPUT_HH_MM.format(parsedDate)
            } catch (e: ParseException) {
                Log.w("DateUtil", "formatKOTime() ERROR: ${e.message}", e)
                ""
            }
        } else {
            ""
        }
    }

    /**
     * Returns true only while now is strictly after the start, shifted by adjustedStartMins, and
     * strictly before the end. Both strings must parse with the same pattern. For example, start
     * 10:00, end 12:00 and a shift of -30 give a window from 09:30 to 12:00, with both ends
     * excluded.
     */
    fun isBetweenDates(
        startDateTime: String?,
        endDateTime: String?,
        adjustedStartMins: Int
    ): Boolean {
        if (startDateTime.isNullOrEmpty() || endDateTime.isNullOrEmpty()) {
            Log.d("DateUtil", "Skipping check: startDateTime or endDateTime is null/empty.")
            return false
        }

        // Zoned patterns come before the bare one, because parse ignores trailing text and the
        // bare pattern would otherwise accept a zoned value and drop its offset. Text with no
        // offset is read as UTC.
        val patterns = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd'T'HH:mm:ssX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss"
        )

        var startDate: Date? = null
        var endDate: Date? = null

        for (pattern in patterns) {
            try {
                val sdf = SimpleDateFormat(pattern, Locale.US)
                // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of
                // rolling them over.
                sdf.isLenient = false
                sdf.timeZone = TimeZone.getTimeZone(DateTimeConstants.UTC)
                val parsedStart = sdf.parse(startDateTime)
                val parsedEnd = sdf.parse(endDateTime)
                if (parsedStart != null && parsedEnd != null) {
                    startDate = parsedStart
                    endDate = parsedEnd
                    break
                }
            } catch (_: Exception) {
                // ignore and try the next pattern
            }
        }

        if (startDate == null || endDate == null) {
            Log.d("DateUtil", "Failed to parse start/end with supported formats. start=$startDateTime end=$endDateTime")
            return false
        }

        if (adjustedStartMins != 0) {
            val cal = Calendar.getInstance(TimeZone.getTimeZone(DateTimeConstants.UTC), Locale.US)
            cal.time = startDate
            cal.add(Calendar.MINUTE, adjustedStartMins)
            startDate = cal.time
        }

        val currentDateTime = Date()
        return currentDateTime.after(startDate) && currentDateTime.before(endDate)
    }

    private fun getCurrentDateTimeAccordingToUTC(format: String): String {
        val currentTime = Date(System.currentTimeMillis())

        val formatter = SimpleDateFormat(format)
        formatter.timeZone = TimeZone.getTimeZone(DateTimeConstants.UTC)

        return formatter.format(currentTime)
    }

    /**
     * Formats the current moment with the given pattern, or the UTC-timestamp pattern when that is
     * null, in the device zone.
     */
    fun getDateNow(format: String?): String {
        val useFormat = format ?: "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        return SimpleDateFormat(useFormat).format(Date())
    }

    /**
     * Counts calendar-day boundaries in the device zone, not elapsed 24-hour periods. For example,
     * a past time on day 364 of a 365-day year, with now on day 2 of the next year, gives 2 - 364
     * + 365 = 3. A time that is null, unparseable, now or in the future gives 0.
     */
    @Suppress("SameParameterValue")
    @JvmStatic
    fun numDaysSince(fromTimeStr: String?): Int {
        if (fromTimeStr == null) return 0
        // Calendar used only as a date calculator here.
        val today = Calendar.getInstance()
        val simpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        try {
            val requestedDate = simpleDateFormat.parse(fromTimeStr)

            val currentDate = Date()

            val dateInMillis = requestedDate.time
            val currentInMillis = currentDate.time
            if (currentInMillis <= dateInMillis) {
                // not in the past
                return 0
            }

            today.timeInMillis = currentInMillis
            val currentYear: Int = today.get(Calendar.YEAR)
            val currentNumDaysSoFar: Int = today.get(Calendar.DAY_OF_YEAR)

            // The same calendar now holds the past date, and the loop walks it forward one year at
            // a time.
            today.timeInMillis = dateInMillis
            var numDaysSince: Int =
                currentNumDaysSoFar - today.get(Calendar.DAY_OF_YEAR)

            // add the length of each year between the two dates
            while (today.get(Calendar.YEAR) < currentYear) {
                numDaysSince +=
                    today.getActualMaximum(Calendar.DAY_OF_YEAR)
                today.add(Calendar.YEAR, 1)
            }

            return numDaysSince
        } catch (e: ParseException) {
            Log.w("DateUtil", "numDaysSince() ERROR: ${e.message}", e)
        }

        return 0
    }

    /**
     * Parses like formatFixtureDate and prints "EEE dd MMM | HH:mm".
     */
    fun formatShareDate(dateUtc: String?, timeZone: String?): String {
        return if (!dateUtc.isNullOrEmpty()) {
            try {
                val timeZoneUse = timeZone ?: "BST"
                val formatSDF =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                formatSDF.timeZone = TimeZone.getTimeZone(timeZoneUse)
                val parsedDate = formatSDF.parse(dateUtc)

                DateTimeConstants.OUTPUT_EEE_DD_MMM_HH_MM.format(parsedDate)
            } catch (e: ParseException) {
                Log.w("DateUtil", "formatShareDate() ERROR: ${e.message}", e)
                ""
            }
        } else {
            ""
        }
    }

    /**
     * Reads the seconds-precision prefix in the device zone, ignoring any trailing text, and
     * prints "dd MMM yyyy".
     */
    @JvmStatic
    fun formatRewardsDate(dateUtc: String?): String {
        if (dateUtc.isNullOrEmpty()) return ""

        return try {
            val inputFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

            val dateFromString = inputFormat.parse(dateUtc)

            DateTimeConstants.OUTPUT_DD_MMM_YYYY.format(dateFromString)
        } catch (e: ParseException) {
            Log.w("DateUtil", "formatRewardsDate() ERROR: ${e.message}", e)
            ""
        }
    }

    /**
     * Uses the same patterns in the same order as formatNewsDate but prints without the year.
     * Every failed pattern logs a warning, so a minute-only input logs once even when it succeeds.
     */
    fun formatNewsDateV2(dateUtc: String): String {
        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ssz",
            "yyyy-MM-dd'T'HH:mm"
        )

        for (pattern in formats) {
            try {
                val inputFormat = SimpleDateFormat(pattern)
                val dateFromString = inputFormat.parse(dateUtc)

                return DateTimeConstants.OUTPUT_DD_MMM.format(dateFromString)
            } catch (e: ParseException) {
                Log.w("DateUtil", "formatNewsDateV2() ERROR: ${e.message}", e)
            }
        }

        return ""
    }

    /**
     * Returns the month as 1 to 12 in the device zone; for example, a March kick-off has
     * Calendar.MONTH 2. Null, empty or unparseable input gives 0.
     */
    fun getMonthOfMatch(kickOff: String?) : Int {
        if (!kickOff.isNullOrEmpty()) {
            var monthOfMatch = 0
            try {
                val kickOffDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(kickOff)
                val matchCal = Calendar.getInstance()
                matchCal.time = kickOffDate
                monthOfMatch = matchCal.get(Calendar.MONTH)
            } catch (e: ParseException) {
                Log.w("DateUtil", "getMonthOfMatch() ERROR: ${e.message}", e)
                return monthOfMatch
            }
            return monthOfMatch + 1 /* +1 as Month is 0 index*/
        }
            return 0
    }

    /**
     * Uses the same 1-to-12 numbering as getMonthOfMatch, so the two results can be compared
     * directly.
     */
    fun getMonthNow() : Int {
        val now = LocalDate.now()
        return now.monthValue
    }

    /**
     * Prints the full month name and year in the device zone. formatHeaderMonth and
     * formatHeaderYear below print each part on its own.
     */
    fun formatHeaderDate(kickOff: String?): String {
        return if (!kickOff.isNullOrEmpty()) {
            try {
                val kickOffDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(kickOff)
                DateTimeConstants.OUTPUT_MMMM_YYYY.format(kickOffDate)
            } catch (e: ParseException) {
                Log.w("DateUtil", "formatHeaderDate() ERROR: ${e.message}", e)
                ""
            }
        } else ""
    }

    fun formatHeaderMonth(kickOff: String?): String {
        return if (!kickOff.isNullOrEmpty()) {
            try {
                val kickOffDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(kickOff)
                DateTimeConstants.OUTPUT_MMMM.format(kickOffDate)
            } catch (e: ParseException) {
                Log.w("DateUtil", "formatHeaderMonth() ERROR: ${e.message}", e)
                ""
            }
        } else ""
    }

    fun formatHeaderYear(kickOff: String?): String {
        return if (!kickOff.isNullOrEmpty()) {
            try {
                val kickOffDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(kickOff)
                DateTimeConstants.OUTPUT_YYYY.format(kickOffDate)
            } catch (e: ParseException) {
                Log.w("DateUtil", " formatHeaderYear() ERROR: ${e.message}", e)
                ""
            }
        } else ""
    }

    /**
     * Accepts ISO offsets such as +01:00 or Z. A value with milliseconds fails the first pattern
     * at the '.' and parses with the second. The date is printed in the device zone, so a time
     * near midnight can fall on a neighbouring date.
     */
    fun formatLoanEndDate(dateUtc: String?): String {
        if (dateUtc.isNullOrEmpty()) return ""

        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
        )

        for (pattern in formats) {
            try {
                val inputFormat = SimpleDateFormat(pattern, Locale.getDefault())
                val parsed = inputFormat.parse(dateUtc)
                if (parsed != null) {
                    val outputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                    return outputFormat.format(parsed)
                }
            } catch (e: ParseException) {
                Log.w("DateUtil", "couldn't parse date '${dateUtc}' using '${pattern}'")
            }
        }
        return ""
    }

    /**
     * Takes the year difference and subtracts one if this year's birthday is still ahead. For
     * example, someone born on the 20th of this month 30 years ago is 29 on the 10th and 30 on the
     * 20th. A birth date later than now throws IllegalArgumentException to the caller, since only
     * ParseException is caught here.
     */
    fun calculateAge(date: String?) : Int {
        if (date == null) return 0
        val dateFormat = "yyyy-MM-dd"
        var age = 0
        try {
            val birthdate: Date = SimpleDateFormat(dateFormat).parse(date)

            val today = Calendar.getInstance()
            val birthdayDate = Calendar.getInstance()
            birthdayDate.time = birthdate

            if (birthdayDate.after(today))
                throw IllegalArgumentException("Can't be born in the future")

            age = today.get(Calendar.YEAR) - birthdayDate.get(Calendar.YEAR)

            val month1 = today.get(Calendar.MONTH)
            val month2 = birthdayDate.get(Calendar.MONTH)

            if (month2 > month1) {
                age--
            } else if (month1 == month2) {
                val day1 = today.get(Calendar.DAY_OF_MONTH)
                val day2 = birthdayDate.get(Calendar.DAY_OF_MONTH)
                if (day2 > day1) {
                    age--
                }
            }
        } catch (e: ParseException) {
            Log.w("DateUtil", "calculateAge() ERROR: ${e.message}", e)
        }

        Log.d("DateUtil", "calculateAge - $age");
        return age
    }

    /**
     * Reads the text in the device zone, unlike formatVideoDateTime, which reads it as UTC.
     */
    @JvmStatic
    fun formatTicketTime(dateUtc: String): String {
        return try {
            val inputFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

            val dateFromString = inputFormat.parse(dateUtc)

            DateTimeConstants.OUTPUT_HH_MM_EEE_DD_MMM.format(dateFromString)
        } catch (e: ParseException) {
            Log.w("DateUtil", "formatTicketTime() ERROR: ${e.message}", e)
            ""
        }
    }

    /**
     * Returns true only when now is strictly past the given time; null or unparseable input counts
     * as not expired.
     */
    fun dateIsExpired(date: String?) : Boolean {
        if (date == null) return false

        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        return try {
            val requestDate = sdf.parse(date)
            val currentDate = Date()
            currentDate.time > requestDate.time
        } catch (e: ParseException) {
            Log.w("DateUtil", "dateIsExpired() ERROR: ${e.message}", e)
            false
        }
    }

    fun timeSinceToNow(fromTimeStr: String?) : Int {
        Log.d("DateUtil", "timeSinceToNow: " + fromTimeStr);
        if (!fromTimeStr.isNullOrEmpty()) {
            val sdf =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
            try {
                val requestDate = sdf.parse(fromTimeStr)
                val currentDate = Date()
                val diff =
                        if (requestDate != null) requestDate.time - currentDate.time else return 0
                Log.d("DateUtil", "timeSinceToNow: diffInDays: " + TimeUnit.MILLISECONDS.toDays(diff))

                Log.d("DateUtil", "timeSinceToNow: diffInHours: " + TimeUnit.MILLISECONDS.toHours(diff))

                Log.d("DateUtil", "timeSinceToNow: diffInMin: " + TimeUnit.MILLISECONDS.toMinutes(diff))

                Log.d("DateUtil", "timeSinceToNow: diffInSec: " + TimeUnit.MILLISECONDS.toSeconds(diff))

            } catch (e: ParseException) {
                Log.w("DateUtil", "timeSinceToNow() ERROR: ${e.message}", e)
            }
        }
        return 0
    }

    /**
     * Under 24 whole hours it reports hours, otherwise whole days, with no singular form. So 5
     * hours gives "5 hrs ago" and 30 hours gives "1 days ago".
     */
    fun timeSince(dateUtc: String?) : String {
        if (dateUtc == null) return ""

        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ssz",
            "yyyy-MM-dd'T'HH:mm"
        )

        Log.d("DateUtil", "timeSince: " + dateUtc);

        for (pattern in formats) {
            try {
                val sdf = SimpleDateFormat(pattern)
                val postedAt = sdf.parse(dateUtc)
                val nowDate = Date()
                val diff = nowDate.time - postedAt.time

                val diffInDays = TimeUnit.MILLISECONDS.toDays(diff)
                Log.d("DateUtil", "timeSinceToNow: diffInDays: " + diffInDays)

                val diffInHours = TimeUnit.MILLISECONDS.toHours(diff)
                Log.d("DateUtil", "timeSinceToNow: diffInHours: " + diffInHours)

                Log.d("DateUtil", "timeSinceToNow: diffInMin: " + TimeUnit.MILLISECONDS.toMinutes(diff))

                Log.d("DateUtil", "timeSinceToNow: diffInSec: " + TimeUnit.MILLISECONDS.toSeconds(diff))

                return if (diffInHours < 24) {
                    Log.d("DateUtil", "timeSinceToNow: $diffInHours hrs ago")
                    "$diffInHours hrs ago"
                } else {
                    Log.d("DateUtil", "timeSinceToNow: $diffInDays days ago")
                    "$diffInDays days ago"
                }
            } catch (e: ParseException) {
                Log.w("DateUtil", "timeSince() ERROR: ${e.message}", e)
            }
        }

        return ""
    }

    /**
     * Truncates toward zero, so 150000 ms gives 2. A null start gives 0, and an end before the
     * start gives a negative count.
     */
    fun minutesBetweenDates(startDate: Date?, endDate: Date) : Long {
        val diff = startDate?.time?.let { endDate.time - it }
        diff?.let { return it / (60 * 1000L) }
        return 0L
    }

    @Throws(java.text.ParseException::class)
    fun formatRiddleDate(localDateTimeString: String?): String {
        val date = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
        ).parse(localDateTimeString)
        return DateTimeConstants.OUTPUT_D_MMMM_YYYY.format(date)
    }
}
