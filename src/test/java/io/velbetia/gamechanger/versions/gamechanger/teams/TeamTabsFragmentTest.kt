/*
 * Tests the teams screen reached from the More sheet: one tab per team, the four pages of the
 * first team, the squad page's grouped players, and that each page draws rows once selected. The
 * private helpers share one AppHost and build on each other. openTeams launches the app and taps
 * Teams, and teamTabsFragment finds the fragment under the nav host. teamFragment takes the first
 * team's pager fragment, and openSquad selects its third page. Rows are read by scrolling a
 * RecyclerView to a position and letting the looper run, because a view holder is found only once
 * laid out.
 */
package io.velbetia.gamechanger.versions.gamechanger.teams

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.tap
import io.velbetia.gamechanger.versions.gamechanger.squads.SquadFragment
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
class TeamTabsFragmentTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** J22: "Teams" in the More sheet opens a tab per team of the data, each with its team's pages. */
    @Test
    fun theTeamsEntryShowsATabPerTeamWithItsPages() {
        val main = openTeams()
        val teamTabs = teamTabsFragment(main)
        assertEquals(2, teamTabs.requireView().findViewById<TabLayout>(R.id.tabs).tabCount) // Millbrook Town, Millbrook Town Women
        val team = teamFragment(teamTabs)
        val pages = team.requireView().findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("MATCHES", "TABLE", "SQUAD", "NEWS"), (0 until pages.tabCount).map { pages.getTabAt(it)!!.text.toString() })
        assertTrue(AppHost.visibleTexts(main).containsAll(listOf("MATCHES", "TABLE", "SQUAD", "NEWS")))
        // Each page title stays on one line in its quarter of the 320 dp strip (not "MATCHE/S").
        for (i in 0 until pages.tabCount) {
            // A tab's view holds its title in a TextView child, and the first such child is the
            // one whose line count is checked.
            val title = pages.getTabAt(i)!!.view.let { tab -> (0 until tab.childCount).map(tab::getChildAt) }.filterIsInstance<TextView>().first()
            assertEquals(title.text.toString(), 1, title.lineCount)
        }
    }

    /** J23: the squad page lists the first team's players by position, the loaned-out players last. */
    @Test
    fun theSquadPageListsThePlayersByPosition() {
        val main = openTeams()
        val list = openSquad(main)
        // Each outer row is one position group with its own inner list. The map is keyed by the
        // row's first shown text, which is its group title, and holds the inner list's count and
        // all the row's texts. associate keeps insertion order, so the keys follow the list's
        // order.
        val groups = (0 until list.adapter!!.itemCount).associate { i ->
            list.scrollToPosition(i)
            // The pause lets the scroll lay out position i, so its view holder can be found.
            host.runUntil(Duration.ofMillis(500)) { false }
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            val inner = row.findViewById<RecyclerView>(R.id.innerRecycler)
            texts(row).first() to Pair(inner.adapter!!.itemCount, texts(row))
        }
        assertEquals(listOf("Goalkeepers", "Defenders", "Midfielders", "Forwards", "Staff", "Loaned Out"), groups.keys.toList())
        // These are the inner-list item counts per group, in the same order as the titles above.
        assertEquals(listOf(2, 4, 4, 4, 2, 2), groups.values.map { it.first })
        assertTrue(groups["Goalkeepers"]!!.second.containsAll(listOf("Daniel", "Ashworth", "Callum", "Reid")))
        assertTrue(groups["Loaned Out"]!!.second.containsAll(listOf("Jamie", "Okafor", "Harwick Rovers")))
    }

    /** The first team's pages, tapped in order, each draw their rows: the squad's groups and the news. */
    @Test
    fun theSquadAndNewsPagesReachedInOrderDrawTheirRows() {
        val main = openTeams()
        val team = teamFragment(teamTabsFragment(main))
        val pages = team.requireView().findViewById<TabLayout>(R.id.tabs)
        // Each pair is a page index and a list id. The id 0 marks the TABLE page, which is only
        // given time to load and has no list checked.
        for ((i, list) in listOf(1 to 0, 2 to R.id.players_recycler, 3 to R.id.news_recycler)) {
            pages.getTabAt(i)!!.select()
            if (list == 0) { host.runUntil(Duration.ofSeconds(3)) { false }; continue }
            val page = team.childFragmentManager.findFragmentByTag("f$i")!!
            // A lambda, so each call reads the page's current children. While the page or its list
            // is still missing, it gives an empty list.
            val rows = { page.view?.findViewById<RecyclerView>(list)?.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }.orEmpty() }
            host.runUntil(Duration.ofSeconds(20)) { rows().isNotEmpty() && rows()[0].isShown }
            assertTrue("${pages.getTabAt(i)!!.text}: no rows drawn", rows().isNotEmpty())
            assertOnScreenApart(rows()[0])
        }
    }

    /** Launches the app and taps "Teams" in the More sheet. */
    private fun openTeams(): Activity {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_bottom_sheet).performClick()
        // Lets the More sheet open before its Teams entry is tapped.
        host.runUntil(Duration.ofSeconds(1)) { false }
        tap(main, "Teams")
        host.runUntil(Duration.ofSeconds(10)) { "SQUAD" in AppHost.visibleTexts(it) }
        return main
    }

    /**
     * single() fails if the nav host holds no TeamTabsFragment or more than one.
     */
    private fun teamTabsFragment(main: Activity): TeamTabsFragment =
        (main as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<TeamTabsFragment>().single()

    private fun teamFragment(teamTabs: TeamTabsFragment): Fragment = teamTabs.childFragmentManager.findFragmentByTag("f0")!!

    /** Selects the first team's "SQUAD" page and gives its list once the squad is in. */
    private fun openSquad(main: Activity): RecyclerView {
        val team = teamFragment(teamTabsFragment(main))
        team.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        host.runUntil(Duration.ofSeconds(20)) { "Goalkeepers" in AppHost.visibleTexts(it) }
        val squad = team.childFragmentManager.findFragmentByTag("f2") as SquadFragment
        return squad.requireView().findViewById(R.id.players_recycler)
    }

    /**
     * Collects the trimmed, non-blank texts of v and its shown descendants in depth-first order,
     * and a view that is not shown ends its branch. This is why the first text of a squad row is
     * its group title.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): MutableList<String> {
        if (!v.isShown) return out
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString().trim())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }
}
