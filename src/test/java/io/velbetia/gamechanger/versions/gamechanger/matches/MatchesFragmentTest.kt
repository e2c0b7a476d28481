package io.velbetia.gamechanger.versions.gamechanger.matches

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.MatchCentreActivityPicker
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
    }

    private fun <T : View> shown(v: View, type: Class<T>, out: MutableList<T> = mutableListOf()): MutableList<T> {
        if (type.isInstance(v) && v.isShown) out.add(type.cast(v)!!)
        if (v is ViewGroup) for (i in 0 until v.childCount) shown(v.getChildAt(i), type, out)
        return out
    }

    /** Launches the app and taps "Matches" in the bottom bar: it opens on its "Tables" tab (the graph's default). */
    private fun openMatches(): Activity {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_matches).performClick()
        host.runUntil(Duration.ofSeconds(10)) { "Stanway City" in AppHost.visibleTexts(it) }
        return main
    }

    /** Selects the screen's "Matches" tab and gives the fixtures list of the first team. */
    private fun showFixtures(main: Activity): RecyclerView {
        shown(main.window.decorView, TabLayout::class.java).first().getTabAt(0)!!.select()
        host.runUntil(Duration.ofSeconds(10)) { "Redcliffe Albion" in AppHost.visibleTexts(it) }
        return shown(main.window.decorView, RecyclerView::class.java).first { it.id == R.id.fixtures_recycler }
    }

    @Test
    fun theMatchesTabShowsTheTableAndTheFixturesAndResults() {
        val main = openMatches()
        assertTrue(AppHost.visibleTexts(main).containsAll(listOf("Millbrook Town", "Stanway City")))

        val fixtures = showFixtures(main)
        val types = (0 until fixtures.adapter!!.itemCount).map { fixtures.adapter!!.getItemViewType(it) }
        assertTrue(types.contains(FixturesAdapter.TYPE_RESULT))
        assertTrue(types.contains(FixturesAdapter.TYPE_FIXTURE) || types.contains(FixturesAdapter.TYPE_NEXT))
    }

    @Test
    fun aResultOpensTheMatchCentreThatThePickerChooses() {
        val fixtures = showFixtures(openMatches())
        (0 until fixtures.childCount).map { fixtures.getChildViewHolder(fixtures.getChildAt(it)) }
            .first { it.itemViewType == FixturesAdapter.TYPE_RESULT }.itemView.performClick()

        val centre = host.runUntil(Duration.ofSeconds(15)) { it.javaClass == MatchCentreActivityPicker.matchCentreActivityClass }
        assertEquals(MatchCentreActivityPicker.matchCentreActivityClass, centre.javaClass)
    }
}
