/*
 * Pins expected outputs of DateUtil's formatters and date arithmetic. The helpers build time
 * strings relative to the current clock: zoned in the local zone with a zone suffix, utc in UTC
 * with milliseconds and a literal Z. localDaysAgo gives local noon a number of days back. Most
 * tests pair a normal input with a boundary or unparseable one.
 */
package io.velbetia.gamechanger.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The date rules behind the fixtures, news times, player bios and match windows. */
@RunWith(RobolectricTestRunner::class)
class DateUtilTest {
    private val hour = 3_600_000L
    /**
     * Formats the moment ms milliseconds ago in the default zone; the z pattern appends the zone's
     * short name.
     */
    private fun zoned(ms: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz").format(Date(System.currentTimeMillis() - ms))
    /**
     * Formats ms from now in UTC; a negative ms is the past, so utc(-hour) is an hour ago.
     */
    private fun utc(ms: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(System.currentTimeMillis() + ms))
    /**
     * Noon keeps the time far from midnight, so an hour's shift cannot move the day being counted.
     */
    private fun localDaysAgo(days: Int) = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12); add(Calendar.DAY_OF_YEAR, -days) }

    @Test
    fun durationsShowMinutesAndSecondsOrHoursAndMinutes() {
        assertEquals("0", DateUtil.formatDuration(0))
        // 125 s is 2 min 5 s, shown as 02:05; 3725 s is 1 h 2 min 5 s, shown in the hours form
        // without seconds.
        assertEquals("02:05", DateUtil.formatDuration(125))
        assertEquals("1hr 02", DateUtil.formatDuration(3725))
    }

    /** A post's age is told in the largest unit that is not zero, down to seconds. */
    @Test
    fun elapsedTimeFallsBackToSmallerUnits() {
        // 25 hours gives one day, not 25 hours; in 3 h 1 min the minute is dropped.
        assertEquals("1 Day Ago", DateUtil.getTimeElapsed(zoned(25 * hour)))
        assertEquals("3 Hours Ago", DateUtil.getTimeElapsed(zoned(3 * hour + 60_000)))
        // Only the suffix is checked, since the exact seconds can drift while the test runs.
        assertTrue(DateUtil.getTimeElapsed(zoned(30_000)), DateUtil.getTimeElapsed(zoned(30_000)).endsWith(" Seconds Ago"))
        // Text that does not parse gives an empty string.
        assertEquals("", DateUtil.getTimeElapsed("yesterday"))
    }

    @Test
    fun timeSinceCountsHoursUnderADayThenDays() {
        // 5 h 1 min gives 5 hrs; 30 hours passes a day and is counted in days, with the plural
        // kept even for one.
        assertEquals("5 hrs ago", DateUtil.timeSince(zoned(5 * hour + 60_000)))
        assertEquals("1 days ago", DateUtil.timeSince(zoned(30 * hour)))
    }

    @Test
    fun playerBioDatesReadBothFormsAndKeepOtherText() {
        assertEquals("07 Mar 1990", DateUtil.formatPlayerBioDate("1990-03-07"))
        assertEquals("07 Mar 1990", DateUtil.formatPlayerBioDate("07/03/1990"))
        assertEquals("March 1990", DateUtil.formatPlayerBioDate("March 1990"))
    }

    @Test
    fun loanEndDatesReadOffsetsWithAndWithoutMilliseconds() {
        // An offset and a Z with milliseconds give the same day, while text without a year gives
        // an empty string.
        assertEquals("30/06/2026", DateUtil.formatLoanEndDate("2026-06-30T12:00:00+01:00"))
        assertEquals("30/06/2026", DateUtil.formatLoanEndDate("2026-06-30T12:00:00.000Z"))
        assertEquals("", DateUtil.formatLoanEndDate("30 June"))
    }

    /** Calendar days since a date, across year ends; a date not in the past counts 0. */
    @Test
    fun daysSinceCountCalendarDays() {
        // No zone is set, so local time is written with a literal Z after it.
        val gc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        assertEquals(3, DateUtil.numDaysSince(gc.format(localDaysAgo(3).time)))
        // 400 days back crosses at least one year end.
        assertEquals(400, DateUtil.numDaysSince(gc.format(localDaysAgo(400).time)))
        // A date two days ahead counts 0, never a negative number.
        assertEquals(0, DateUtil.numDaysSince(gc.format(Date(System.currentTimeMillis() + 48 * hour))))
    }

    /** The window's start moves by the adjustment; text that doesn't parse is never inside. */
    @Test
    fun betweenDatesShiftsOnlyTheStart() {
        // With 0 the window runs from an hour ago to an hour ahead, so now is inside.
        assertTrue(DateUtil.isBetweenDates(utc(-hour), utc(hour), 0))
        // Only minutes fit these cases: an hour ago plus 90 is 30 minutes ahead, outside; an hour
        // ahead minus 120 is an hour ago, inside.
        assertFalse(DateUtil.isBetweenDates(utc(-hour), utc(hour), 90))
        assertTrue(DateUtil.isBetweenDates(utc(hour), utc(2 * hour), -120))
        assertFalse(DateUtil.isBetweenDates("kick-off", utc(hour), 0))
    }

    @Test
    fun ageDropsAYearBeforeTheBirthday() {
        val f = SimpleDateFormat("yyyy-MM-dd")
        val today = Calendar.getInstance().apply { add(Calendar.YEAR, -30) }
        val tomorrow = Calendar.getInstance().apply { add(Calendar.YEAR, -30); add(Calendar.DAY_OF_YEAR, 1) }
        // A birth date exactly 30 years ago today gives 30; one day later the birthday has not yet
        // come, so the age is 29.
        assertEquals(30, DateUtil.calculateAge(f.format(today.time)))
        assertEquals(29, DateUtil.calculateAge(f.format(tomorrow.time)))
    }

    /** A video's start is UTC text, also on a phone in UK summer time. */
    @Test
    fun videoTimesAreReadAsUtcInSummer() {
        val default = TimeZone.getDefault()
        // London in July is on summer time, so 14:00 UTC reads as 15:00 local; the default zone is
        // restored in finally for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"))
        try {
            val start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse("2026-07-01T14:00:00")
            // The expected value is the same UTC instant formatted with the app's own output
            // format.
            assertEquals(DateTimeConstants.OUTPUT_HH_MM_EEE_DD_MMM.format(start), DateUtil.formatVideoDateTime("2026-07-01T14:00:00"))
        } finally {
            TimeZone.setDefault(default)
        }
    }

    @Test
    fun matchMonthIsOneBasedAndZeroWhenUnreadable() {
        // March gives 3 rather than Calendar's zero-based 2; unreadable text gives 0.
        assertEquals(3, DateUtil.getMonthOfMatch("2026-03-15T15:00:00.000Z"))
        assertEquals(0, DateUtil.getMonthOfMatch("15 March"))
    }
}
