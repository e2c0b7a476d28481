package io.velbetia.gamechanger.screen_builder.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.tap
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
class ScreenBuilderFragmentTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** The page shows the data's widgets, and a menu button's app:// route opens its screen. */
    @Test
    fun aCmsPageShowsItsWidgetsAndFollowsAnAppRoute() {
        val main = host.openMatchdayPage()
        val texts = AppHost.visibleTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Matchday", "Tickets", "Buy for the next home match", "Club shop")))
        // The list only binds rows near the visible ones, so the lower widgets' texts appear only
        // after the scroll.
        scrollToEnd(main)
        host.runUntil(Duration.ofSeconds(10)) { AppHost.visibleTexts(main).contains("Matchday guide") }
        assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).containsAll(listOf("Follow the club", "Matchday guide")))

        tap(main, "Follow the club")
        // Waits for the destination screen's content before checking the nav controller's current
        // destination.
        host.runUntil(Duration.ofSeconds(20)) { AppHost.visibleTexts(main).contains("instagram") }
        assertEquals(R.id.navigation_social_links, main.navigationHandler.navController.currentDestination?.id)
    }

    /** A path the API has no page for ends the loading: the page's loading skeleton goes. */
    @Test
    fun aPathWithNoPageStopsLoading() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        ScreenBuilderNavigation.route(main, "app://page/nosuchpage")
        fun skeleton() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ScreenBuilderFragment>().firstOrNull { it.arguments?.getString("NAVIGATION_PATH") == "nosuchpage" }
            ?.view?.findViewById<View>(R.id.shimmer_layout)
        // Polled null-safely: the wait ends only once the skeleton view exists and is GONE.
        host.runUntil(Duration.ofSeconds(20)) { skeleton()?.visibility == View.GONE }
        assertEquals(View.GONE, skeleton()!!.visibility)
    }
}

/** From the start, follows the route app://page/matchday to the CMS page and waits for its first widget. */
internal fun AppHost.openMatchdayPage(): MainActivity {
    launch()
    val main = runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
    // The route is taken from the running main activity, so the page opens inside its navigation
    // graph.
    ScreenBuilderNavigation.route(main, "app://page/matchday")
    // "Tickets" is the first widget's text, so its presence means the page data has arrived and
    // been bound.
    runUntil(Duration.ofSeconds(20)) { AppHost.visibleTexts(main).contains("Tickets") }
    assertEquals(R.id.navigation_screen_builder, main.navigationHandler.navController.currentDestination?.id)
    return main
}

/** Scrolls the page's widget list to its last widget. */
internal fun scrollToEnd(main: MainActivity) {
    // Picks the first shown list whose adapter is the screen builder's; first throws if no such
    // list is shown.
    val list = shown(main.window.decorView, RecyclerView::class.java).first { it.adapter is ScreenBuilderAdapter }
    // The page must hold at least one widget for the last position to exist.
    list.scrollToPosition(list.adapter!!.itemCount - 1)
}
