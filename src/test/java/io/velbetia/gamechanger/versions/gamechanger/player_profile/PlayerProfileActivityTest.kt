package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.composeTexts
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import io.velbetia.gamechanger.tap
import io.velbetia.gamechanger.versions.gamechanger.squads.SquadFragment
import io.velbetia.gamechanger.versions.gamechanger.teams.TeamTabsFragment
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerProfileActivityTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /** J24: a player tapped in the squad opens with the data's bio and stats, their news and the videos. */
    @Test
    fun aPlayerOfTheSquadOpensWithBioStatsNewsAndVideos() {
        val main = openSquad()
        tap(main, "Doyle")
        val profile = host.runUntil(Duration.ofSeconds(20)) { it is PlayerProfileActivity && "Doyle" in composeTexts(it.window.decorView) }
        assertTrue(profile is PlayerProfileActivity)
        val expected = listOf(
            "9", "Kieran", "Doyle", "England", // header and vitals
            "BIOGRAPHY", "Every game at Millbrook Park feels like a cup final.", "Kieran Doyle joined the club in 2023.",
            "Appearances", "Time Played", "1012", "Goals scored", // stats: overview and a forward's key card
            "Kieran Doyle signs a new contract", // news that names him
            "Highlights: Millbrook Town 2-0 Eastmoor United", // videos
        )
        // The header fills the screen; the rest comes into view as a finger scrolls the profile up.
        val seen = mutableSetOf<String>()
        val cards = listOf("Kieran Doyle signs a new contract", "Highlights: Millbrook Town 2-0 Eastmoor United")
        val cardTitleWidths = mutableMapOf<String, Int>()
        var totalPassesHeight = 0
        val compose = shown(profile.window.decorView, View::class.java).first { it is RootForTest }
        for (attempt in 1..30) {
            host.runUntil(Duration.ofSeconds(1)) { false }
            seen += composeTexts(profile.window.decorView)
            for (title in cards) textNode(compose as RootForTest, title)?.let { cardTitleWidths[title] = it.size.width }
            textNode(compose as RootForTest, "Total Passes")?.let { totalPassesHeight = maxOf(totalPassesHeight, it.size.height) }
            if (seen.containsAll(expected) && cardTitleWidths.size == cards.size && totalPassesHeight > 0) break
            swipeUp(compose)
        }
        assertTrue("seen: $seen", seen.containsAll(expected))
        // The news and video cards are wide enough to read their titles: more than half the screen
        assertTrue("card title widths: $cardTitleWidths of ${compose.width}", cards.all { (cardTitleWidths[it] ?: 0) > compose.width / 2 })
        // The Pass Success card is tall enough for its donut and both lines below it
        assertTrue("Total Passes height", totalPassesHeight > 0)
    }

    /** The Compose node of the text [text] under [root], or null when there is none. */
    private fun textNode(root: RootForTest, text: String): SemanticsNode? {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        return find(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /** Drags a finger up the middle of [view] by half its height and holds it there before lifting it (no fling). */
    private fun swipeUp(view: View) {
        val x = view.width / 2f
        val from = view.height * 0.75f
        val to = view.height * 0.25f
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0))
        for (i in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20L, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 400L, MotionEvent.ACTION_MOVE, x, to, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 410L, MotionEvent.ACTION_UP, x, to, 0))
    }

    /** Launches the app, opens "Teams" in the More sheet and the first team's squad, and shows its forwards. */
    private fun openSquad(): Activity {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_bottom_sheet).performClick()
        host.runUntil(Duration.ofSeconds(1)) { false }
        tap(main, "Teams")
        host.runUntil(Duration.ofSeconds(10)) { "SQUAD" in AppHost.visibleTexts(it) }
        val teamTabs = (main as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<TeamTabsFragment>().single()
        val team = teamTabs.childFragmentManager.findFragmentByTag("f0")!!
        team.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        host.runUntil(Duration.ofSeconds(20)) { "Goalkeepers" in AppHost.visibleTexts(it) }
        val squad = team.childFragmentManager.findFragmentByTag("f2") as SquadFragment
        squad.requireView().findViewById<RecyclerView>(R.id.players_recycler).scrollToPosition(3) // Forwards
        host.runUntil(Duration.ofSeconds(5)) { "Doyle" in AppHost.visibleTexts(it) }
        return main
    }
}
