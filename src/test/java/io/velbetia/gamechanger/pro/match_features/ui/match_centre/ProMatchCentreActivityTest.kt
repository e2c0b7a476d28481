package io.velbetia.gamechanger.pro.match_features.ui.match_centre

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.constants.TabTypes
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.versions.gamechanger.matches.FixturesAdapter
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
class ProMatchCentreActivityTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
    }

    /** From the start: Matches in the bottom bar, its "Matches" tab, then the first result shown. */
    private fun openFirstResult(): Activity {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_matches).performClick()
        host.runUntil(Duration.ofSeconds(10)) { "Stanway" in AppHost.visibleTexts(it) }
        shown(main.window.decorView, TabLayout::class.java).first().getTabAt(0)!!.select()
        host.runUntil(Duration.ofSeconds(10)) { "Tarnfield" in AppHost.visibleTexts(it) }
        val fixtures = shown(main.window.decorView, RecyclerView::class.java).first { it.id == R.id.fixtures_recycler }
        // The list opens at the next match: back to the first result
        val position = (0 until fixtures.adapter!!.itemCount).first { fixtures.adapter!!.getItemViewType(it) == FixturesAdapter.TYPE_RESULT }
        fixtures.scrollToPosition(position)
        host.runUntil(Duration.ofSeconds(2)) { fixtures.findViewHolderForAdapterPosition(position) != null }
        fixtures.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return host.runUntil(Duration.ofSeconds(15)) { it is ProMatchCentreActivity }
    }

    private fun selectTab(centre: Activity, title: String, until: (List<String>) -> Boolean): List<String> {
        val tabs = centre.findViewById<TabLayout>(R.id.tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        // A far tab scrolls the pager through the tabs between, each of which loads its own data first
        host.runUntil(Duration.ofSeconds(30)) { until(AppHost.visibleTexts(it)) }
        return AppHost.visibleTexts(centre)
    }

    @Test
    fun aResultsMatchCentreShowsItsCommentaryLineupsStatsAndTodaysGames() {
        val centre = openFirstResult()
        assertEquals(ProMatchCentreActivity::class.java, centre.javaClass)

        val commentary = selectTab(centre, TabTypes.TYPE_MATCH_MIN_BY_MIN) { t -> t.any { it.startsWith("Match ends, ") } }
        assertTrue(commentary.toString(), commentary.any { it.startsWith("Match ends, Millbrook Town") })

        val lineups = selectTab(centre, TabTypes.TYPE_MATCH_LINEUPS) { t -> "Starting 11" in t }
        assertTrue(lineups.toString(), lineups.containsAll(listOf("Starting 11", "Ashworth")))

        val stats = selectTab(centre, TabTypes.TYPE_MATCH_STATS) { t -> "Possession" in t }
        assertTrue(stats.toString(), stats.containsAll(listOf("Possession", "Shots")))

        // The other league matches of that day (the first result's)
        val today = selectTab(centre, TabTypes.TYPE_TODAYS_GAMES) { t -> "OAK" in t }
        assertTrue(today.toString(), today.containsAll(listOf("OAK", "HOL", "TAR", "WEX")))
    }
}
