/*
 * Checks the J5 journey: the More sheet's "Home" entry opens LiveFragment with the featured match
 * and its countdown. The test opens the sheet, taps the entry by its text and waits for the away
 * team's short name. It then checks which fragment the nav host holds, the texts shown, the day
 * count, and the countdown digits' layout and size.
 */
package io.velbetia.gamechanger.versions.gamechanger.general

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.tap
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveFragmentTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** J5: "Home" in the More sheet shows the featured match: the first team's next match and the countdown to it. */
    @Test
    fun theHomeEntryShowsTheFeaturedMatchWithItsCountdown() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_bottom_sheet).performClick()
        // A never-true predicate runs the app for one full second, so the sheet can open and bind
        // its rows before the tap.
        host.runUntil(Duration.ofSeconds(1)) { false }
        // The entry is found by its visible text "Home", not by position.
        tap(main.findViewById<View>(R.id.bottom_sheet_recycler), "Home")
        // "Hollins Pk" appearing on screen marks the featured match as loaded.
        host.runUntil(Duration.ofSeconds(10)) { "Hollins Pk" in AppHost.visibleTexts(it) }

        // The shown page lives in the nav host's child fragment manager, whose first fragment is
        // taken as the current one.
        val shown = (main as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first()
        assertEquals(LiveFragment::class.java, shown.javaClass)
        val texts = AppHost.visibleTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Millbrook", "Hollins Pk", "Millbrook Park", "Days", "Hrs", "Mins", "Secs")))
        // Kick-off is four days away at 15:00 UTC: three or four whole days remain
        val days = main.findViewById<android.widget.TextView>(R.id.featured_match_countdown_timer_days).text.toString()
        // The day count is zero-padded to two digits. A run at 16:00 UTC leaves 3 days 23 hours,
        // shown as "03"; a run at 10:00 UTC leaves 4 days 5 hours, shown as "04".
        assertTrue(days, days == "03" || days == "04")
        // The countdown's digits stand out, larger than the team names, each apart on screen
        val digits = listOf(R.id.featured_match_countdown_timer_days, R.id.featured_match_countdown_timer_hours,
            R.id.featured_match_countdown_timer_minutes, R.id.featured_match_countdown_timer_seconds).map { main.findViewById<android.widget.TextView>(it) }
        assertOnScreenApart(*digits.toTypedArray())
        // Every digit view must have a larger text size than the home team name.
        assertTrue(digits.all { it.textSize > main.findViewById<android.widget.TextView>(R.id.featured_match_home_team).textSize })
    }
}
