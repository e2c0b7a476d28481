package io.velbetia.gamechanger.versions.gamechanger.matches

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.MatchCentreActivityPicker
import io.velbetia.gamechanger.shown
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
class MatchesFragmentTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** Launches the app and taps "Matches" in the bottom bar: it opens on its "Tables" tab (the graph's default). */
    private fun openMatches(): Activity {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_matches).performClick()
        host.runUntil(Duration.ofSeconds(10)) { "Stanway" in AppHost.visibleTexts(it) }
        return main
    }

    /** Selects the screen's "Matches" tab and gives the fixtures list of the first team, once it has loaded. */
    private fun showFixtures(main: Activity): RecyclerView {
        shown(main.window.decorView, TabLayout::class.java).first().getTabAt(0)!!.select()
        host.runUntil(Duration.ofSeconds(10)) { "Tarnfield" in AppHost.visibleTexts(it) }
        return shown(main.window.decorView, RecyclerView::class.java).first { it.id == R.id.fixtures_recycler }
    }

    /** The list opens at the next match: scrolls back to the first result and gives its row. */
    private fun firstResult(fixtures: RecyclerView): View {
        val position = (0 until fixtures.adapter!!.itemCount).first { fixtures.adapter!!.getItemViewType(it) == FixturesAdapter.TYPE_RESULT }
        fixtures.scrollToPosition(position)
        host.runUntil(Duration.ofSeconds(2)) { fixtures.findViewHolderForAdapterPosition(position) != null }
        return fixtures.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theMatchesTabShowsTheTableAndTheFixturesAndResults() {
        val main = openMatches()
        assertTrue(AppHost.visibleTexts(main).containsAll(listOf("Millbrook Town", "Stanway")))

        val fixtures = showFixtures(main)
        val types = (0 until fixtures.adapter!!.itemCount).map { fixtures.adapter!!.getItemViewType(it) }
        assertTrue(types.contains(FixturesAdapter.TYPE_RESULT))
        assertTrue(types.contains(FixturesAdapter.TYPE_FIXTURE) || types.contains(FixturesAdapter.TYPE_NEXT))
    }

    @Test
    fun aResultOpensTheMatchCentreThatThePickerChooses() {
        val fixtures = showFixtures(openMatches())
        firstResult(fixtures).performClick()

        val centre = host.runUntil(Duration.ofSeconds(15)) { it.javaClass == MatchCentreActivityPicker.matchCentreActivityClass }
        assertEquals(MatchCentreActivityPicker.matchCentreActivityClass, centre.javaClass)
    }
}
