/*
 * Checks the stream-play flow from the home feed. With four AppHost setups run before each test,
 * the app launches and the latest feed is scrolled until the live-stream button shows. A click on
 * it opens the stream-play list. That list must hold three items: the live fixture with its
 * sign-in prompt, then a header with the upcoming fixture, checked after scrolling to the end.
 */
package io.velbetia.gamechanger.streamplay

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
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
        // The extra setup the stream-play checks depend on; the other three are the same as in the
        // other app-level tests.
        AppHost.streamPlay()
    }

    /** The home feed shows the stream-play feed's live fixture; its live button opens the stream-play list: the live fixture first, then the upcoming one under its header. */
    @Test
    fun theLiveStreamButtonListsTheFeedsFixtures() {
        val host = AppHost()
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        // The feed view is looked up once; the wait below scrolls it to position 1 on every poll
        // until the button is shown.
        val feed = main.findViewById<RecyclerView>(R.id.latest_recycler)
        // the live fixture's bar comes after the featured news at the top of the feed
        host.runUntil(Duration.ofSeconds(20)) { feed.scrollToPosition(1); main.findViewById<View>(R.id.latest_live_stream_button)?.isShown == true }
        val button = main.findViewById<TextView>(R.id.latest_live_stream_button)
        // For this fixture the live button reads Listen.
        assertEquals("Listen", button.text.toString())
        assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Millbrook Town v Harbour City"))
        button.performClick()

        // Three items: the live fixture, the Upcoming header and the upcoming fixture, as the
        // checks below expect.
        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<RecyclerView>(R.id.stream_play_recycler)?.adapter?.itemCount == 3 }
        val list = main.findViewById<RecyclerView>(R.id.stream_play_recycler)
        assertEquals(3, list.adapter!!.itemCount)
        // The sign-in prompt is waited for separately, because it may appear after the item count
        // is reached.
        host.runUntil(Duration.ofSeconds(5)) { AppHost.visibleTexts(main).contains("Log in to watch or listen") }
        assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).containsAll(listOf("Millbrook Town v Harbour City", "Log in to watch or listen")))

        // Position 2 is the last item, the upcoming fixture; scrolling there lets visibleTexts see
        // it.
        list.scrollToPosition(2)
        host.runUntil(Duration.ofSeconds(2)) { AppHost.visibleTexts(main).contains(UPCOMING) }
        val texts = AppHost.visibleTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Upcoming", UPCOMING, "Live audio and video available")))
    }

    private companion object {
        /**
         * The upcoming fixture's title, used both in the wait and in the final check.
         */
        const val UPCOMING = "Stanway City v Millbrook Town - Cup"
    }
}
