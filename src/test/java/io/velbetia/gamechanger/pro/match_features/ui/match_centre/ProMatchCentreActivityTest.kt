package io.velbetia.gamechanger.pro.match_features.ui.match_centre

import android.app.Activity
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import host.AppHost
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.constants.TabTypes
import io.velbetia.gamechanger.drawnTexts
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.form.ProMatchCentreFormMatchAdapter
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.lineup.ProMatchCentreLineupAdapter
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.todays_games.ProMatchCentreTodaysGamesAdapter
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.shownRows
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import io.velbetia.gamechanger.versions.gamechanger.matches.FixturesAdapter
import io.velbetia.gamechanger.versions.gamechanger.matches.openMatchCentre
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2BrowseAdapter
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
    fun startStandIns() = startStandInsWithDisplayFrames()

    private fun selectTab(centre: Activity, title: String, until: (List<String>) -> Boolean): List<String> {
        val tabs = centre.findViewById<TabLayout>(R.id.tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        // A far tab scrolls the pager through the tabs between, each of which loads its own data first
        host.runUntil(Duration.ofSeconds(30)) { until(drawnTexts(it.window.decorView)) }
        return drawnTexts(centre.window.decorView)
    }

    /** J13: the header's teams and score and the tabs under it lie on the first screen, apart. */
    @Test
    fun aResultsMatchCentreShowsItsScoreAndTabsOnTheFirstScreen() {
        val centre = host.openMatchCentre(FixturesAdapter.TYPE_RESULT)
        host.runUntil(Duration.ofSeconds(10)) { "Eastmoor" in drawnTexts(it.window.decorView) }
        val header = shown(centre.findViewById(R.id.appbar), TextView::class.java)
        fun text(t: String) = header.first { it.text.toString() == t }
        assertOnScreenApart(text("Millbrook"), text("2"), text("0"), text("Eastmoor"), centre.findViewById(R.id.tabs))
    }

    @Test
    fun aResultsMatchCentreShowsItsCommentaryLineupsStatsFormAndTodaysGames() {
        val centre = host.openMatchCentre(FixturesAdapter.TYPE_RESULT)
        assertEquals(ProMatchCentreActivity::class.java, centre.javaClass)

        val commentary = selectTab(centre, TabTypes.TYPE_MATCH_MIN_BY_MIN) { t -> t.any { it.startsWith("Match ends, ") } }
        assertTrue(commentary.toString(), commentary.any { it.startsWith("Match ends, Millbrook Town") })

        // The line-ups, down to the bench with its events: Milne came on for Lawal after 77 minutes
        selectTab(centre, TabTypes.TYPE_MATCH_LINEUPS) { t -> "Starting 11" in t }
        val list = shown(centre.window.decorView, RecyclerView::class.java).first { it.adapter is ProMatchCentreLineupAdapter }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        host.runUntil(Duration.ofSeconds(5)) { "77'" in drawnTexts(it.window.decorView) }
        val lineups = drawnTexts(centre.window.decorView)
        assertTrue(lineups.toString(), lineups.containsAll(listOf("Substitutes", "Milne", "77'")))

        // Both teams' league form, then the last meetings and the last five games in rows. Form comes straight after
        // Lineups: on the way to Stats the pager lays the Form page out beside it, and in this host that page was seen
        // scrolled away in the frame its rows arrived, before the pass that lays them out
        val form = selectTab(centre, TabTypes.TYPE_FORM) { t -> "RED" in t }
        assertTrue(form.toString(), form.containsAll(listOf("Last Meetings", "Last 5 Games", "RED")))

        val stats = selectTab(centre, TabTypes.TYPE_MATCH_STATS) { t -> "Possession" in t }
        assertTrue(stats.toString(), stats.containsAll(listOf("Possession", "Shots")))

        // The videos of this match only: its highlights and replay, not the club's other videos
        val replay = "Full match replay: Millbrook Town v Eastmoor United"
        val watch = selectTab(centre, TabTypes.TYPE_WATCH) { t -> replay in t }
        assertTrue(watch.toString(), "Highlights: Millbrook Town 2-0 Eastmoor United" in watch && replay in watch)
        assertTrue(watch.toString(), "Manager's press conference" !in watch)

        // The other league matches of that day (the first result's)
        val today = selectTab(centre, TabTypes.TYPE_TODAYS_GAMES) { t -> "OAK" in t }
        assertTrue(today.toString(), today.containsAll(listOf("OAK", "HOL", "TAR", "WEX")))
    }

    // Tapped in order, as a user goes through them, each tab's page draws its rows; the pager lays the next page
    // out beside the one it scrolls to and drops it in a later pass, and the Form, Watch and Today's Games pages stayed blank
    @Test
    fun eachTabReachedInOrderDrawsItsRows() {
        val centre = host.openMatchCentre(FixturesAdapter.TYPE_RESULT)
        val tabs = centre.findViewById<TabLayout>(R.id.tabs)
        // The header scrolled away, as a user does to read a page
        centre.findViewById<AppBarLayout>(R.id.appbar).setExpanded(false, false)
        val lists = mapOf(
            TabTypes.TYPE_FORM to ProMatchCentreFormMatchAdapter::class.java,
            TabTypes.TYPE_WATCH to Videos2BrowseAdapter::class.java,
            TabTypes.TYPE_TODAYS_GAMES to ProMatchCentreTodaysGamesAdapter::class.java,
        )
        for (i in 0 until tabs.tabCount) {
            val tab = tabs.getTabAt(i)!!
            tab.select()
            val type = lists[tab.text]
            val settled = { a: Activity -> shown(a.window.decorView, ViewPager2::class.java).all { it.scrollState == ViewPager2.SCROLL_STATE_IDLE } }
            host.runUntil(Duration.ofSeconds(if (type == null) 3 else 30)) { type != null && settled(it) && shownRows(it.window.decorView, type).size >= 2 }
            if (type == null) continue
            val drawn = shownRows(centre.window.decorView, type)
            assertTrue("${tab.text}: ${drawn.size} rows drawn", drawn.size >= 2)
            assertOnScreenApart(drawn[0], drawn[1])
        }
    }
}
