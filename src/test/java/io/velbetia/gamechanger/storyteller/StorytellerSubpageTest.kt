/*
 * Follows a Storyteller widget's See all link from a CMS page to its sub-page. The test routes
 * MainActivity to the stories page and scrolls the page's recycler so the second widget is laid
 * out. It then taps the See all text and checks the navigation destination, the sub-page's title
 * and its clips, read from Compose content descriptions.
 */
package io.velbetia.gamechanger.storyteller

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.torsano.ui.pager.StoryPlayer
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.composeTexts
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StorytellerSubpageTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /**
     * J50: "See all" of a CMS page's Storyteller widget (the match's clips, g2025006) opens its sub-page, which shows
     * the sub-page's own collection (moments) under the sub-page's title.
     */
    @Test
    fun seeAllOpensTheSubpageWithItsOwnCollection() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        ScreenBuilderNavigation.route(main, "app://page/stories")
        host.runUntil(Duration.ofSeconds(30)) { "Costa's week" in composeTexts(main.window.decorView) }
        // The widget is the page's second, below the card: scrolled to as a finger does
        shown(main.window.decorView, RecyclerView::class.java).first { it.id == R.id.recycler }.scrollBy(0, 2000)
        // After the scroll, waits until See all has been composed before tapping it.
        host.runUntil(Duration.ofSeconds(20)) { "See all" in composeTexts(main.window.decorView) }
        StoryPlayer.tapText(main, "See all")

        // Clip titles come from content descriptions; each node may hold a list, and flatMap joins
        // them all.
        fun described() = composeNodes(main.window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // Waiting on a clip's description rather than on the destination means the sub-page's
        // collection has loaded before the checks run.
        host.runUntil(Duration.ofSeconds(30)) { "Costa curls in a free kick at training" in described() }
        assertEquals(R.id.navigation_storyteller_subpage, main.navigationHandler.navController.currentDestination?.id)
        // The sub-page's own title must be among the visible texts.
        assertTrue(AppHost.visibleTexts(main).toString(), "Moments" in AppHost.visibleTexts(main))
        val clips = described()
        assertTrue(clips.toString(), clips.containsAll(listOf("Costa curls in a free kick at training", "Doyle rises highest in the box", "The squad arrives at the ground")))
        // No description may start with Goal:, which shows that the sub-page shows its own
        // collection rather than the widget's.
        assertFalse(clips.toString(), clips.any { it.startsWith("Goal:") })
    }
}
