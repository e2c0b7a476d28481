/*
 * Checks the YouTube list screen end to end. The app starts onboarded with both content APIs
 * answering, and MainActivity is awaited. The navigation handler is then told to load the YouTube
 * fragment, and the test waits for the first feed title. It checks the nav destination, the header
 * and first titles, then scrolls the RecyclerView to its last item to show that later feed entries
 * are bound too.
 */
package io.velbetia.gamechanger.versions.shared.youtube

import androidx.recyclerview.widget.RecyclerView
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.constants.FragmentTypes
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
class YoutubeListFragmentTest {
    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** The screen that FragmentMap names "YoutubeListFragment" lists the feed's videos. */
    @Test
    fun theYoutubeListShowsTheFeedItems() {
        val host = AppHost()
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        main.navigationHandler.onLoadDetailFragment(null, FragmentTypes.FRAGMENT_YOUTUBE_LIST)
        host.runUntil(Duration.ofSeconds(20)) { AppHost.visibleTexts(main).contains("Top ten goals of the season") }

        assertEquals(R.id.navigation_youtube, main.navigationHandler.navController.currentDestination?.id)
        assertTrue(AppHost.visibleTexts(main).containsAll(listOf("YouTube", "Top ten goals of the season", "Matchday vlog: away at Harbour City")))
        val list = main.findViewById<RecyclerView>(R.id.youtube_recycler)
        // itemCount - 1 is the last position. The earlier wait for a title means the adapter holds
        // items here, so this is never -1.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // A predicate that is never true makes runUntil pump for the whole second, so the
        // scrolled-to rows get laid out before their texts are read.
        host.runUntil(Duration.ofSeconds(1)) { false }
        assertTrue(AppHost.visibleTexts(main).contains("Academy graduates in focus"))
    }
}
