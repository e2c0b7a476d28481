package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.drawnTexts
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StandardPlayerProfileActivityTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /**
     * The route app://playerprofile/<player id> opens the graph's player profile, filled from the data's player: its
     * About page ends with the videos row, its Stats page holds the player's stat groups.
     */
    @Test
    fun thePlayerProfileRouteOpensThePlayerFromTheData() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        ScreenBuilderNavigation.route(main as MainActivity, "app://playerprofile/p10011")
        val profile = host.runUntil(Duration.ofSeconds(20)) { it is StandardPlayerProfileActivity && "Doyle" in AppHost.visibleTexts(it) }
        assertTrue(profile is StandardPlayerProfileActivity)
        val texts = AppHost.visibleTexts(profile)
        assertTrue("texts: $texts", texts.containsAll(listOf("9", "Kieran", "Doyle", "Forward", "About", "Stats")))

        val video = "Highlights: Millbrook Town 2-0 Eastmoor United"
        host.runUntil(Duration.ofSeconds(10)) { shown(it.window.decorView, RecyclerView::class.java).any { v -> v.id == R.id.recyclerView } }
        val about = shown(profile.window.decorView, RecyclerView::class.java).first { it.id == R.id.recyclerView }
        // The sections come in as their data loads; the list is scrolled to its last one until the videos row is drawn
        host.runUntil(Duration.ofSeconds(20)) {
            about.scrollToPosition(maxOf(0, about.adapter!!.itemCount - 1))
            video in drawnTexts(it.window.decorView)
        }
        val videos = drawnTexts(profile.window.decorView)
        assertTrue("videos: $videos", videos.containsAll(listOf("Videos", video)))

        profile.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select() // Stats
        host.runUntil(Duration.ofSeconds(10)) { "Pass success" in drawnTexts(it.window.decorView) }
        val stats = drawnTexts(profile.window.decorView)
        assertTrue("stats: $stats", stats.containsAll(listOf("Minutes played", "1012", "Pass success", "221/302")))

        // A stat's label and value are on a line, the header scrolled away as a user does to read them
        profile.findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        host.runUntil(Duration.ofSeconds(1)) { false }
        val label = shown(profile.window.decorView, TextView::class.java).first { it.text == "Minutes played" }
        val value = (label.parent as View).findViewById<TextView>(R.id.player_stat_value)
        assertOnScreenApart(label, value)
        val (l, v) = listOf(label, value).map { IntArray(2).also { at -> it.getLocationOnScreen(at) } }
        assertTrue("${l.toList()} ${v.toList()}", l[0] < v[0] && l[1] < v[1] + value.height && v[1] < l[1] + label.height)
    }
}
