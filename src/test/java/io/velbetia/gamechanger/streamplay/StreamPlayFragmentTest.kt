package io.velbetia.gamechanger.streamplay

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.versions.gamechanger.latest.AggregatedLatestFragment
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
class StreamPlayFragmentTest {
    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
        AppHost.streamPlay()
    }

    /** The home feed's live stream-play button opens the stream-play list: the live fixture first, then the upcoming one under its header. */
    @Test
    fun theLiveStreamButtonListsTheFeedsFixtures() {
        val host = AppHost()
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        // the home feed is up (its first item shown) before its card's button is pressed
        host.runUntil(Duration.ofSeconds(20)) { AppHost.visibleTexts(main).contains("Preview: Millbrook Town v Hollins Park") }
        find(main.supportFragmentManager)!!.onStreamplayLive()

        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<RecyclerView>(R.id.stream_play_recycler)?.adapter?.itemCount == 3 }
        val list = main.findViewById<RecyclerView>(R.id.stream_play_recycler)
        assertEquals(3, list.adapter!!.itemCount)
        host.runUntil(Duration.ofSeconds(5)) { AppHost.visibleTexts(main).contains("Log in to watch or listen") }
        assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).containsAll(listOf("Millbrook Town v Harbour City", "Log in to watch or listen")))

        list.scrollToPosition(2)
        host.runUntil(Duration.ofSeconds(2)) { AppHost.visibleTexts(main).contains(UPCOMING) }
        val texts = AppHost.visibleTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Upcoming", UPCOMING, "Live audio and video available")))
    }

    private fun find(fm: FragmentManager): AggregatedLatestFragment? =
        fm.fragments.firstNotNullOfOrNull { f: Fragment -> f as? AggregatedLatestFragment ?: find(f.childFragmentManager) }

    private companion object {
        const val UPCOMING = "Stanway City v Millbrook Town - Cup"
    }
}
