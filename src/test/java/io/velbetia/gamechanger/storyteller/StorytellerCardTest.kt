package io.velbetia.gamechanger.storyteller

import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.composeTexts
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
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
class StorytellerCardTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /** J48: a CMS page's Storyteller card widget shows the card collection that the content API serves. */
    @Test
    fun aCmsPageShowsTheCardCollectionOfItsStorytellerWidget() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        ScreenBuilderNavigation.route(main, "app://page/stories")
        host.runUntil(Duration.ofSeconds(30)) { "Costa's week" in composeTexts(main.window.decorView) }
        assertEquals(R.id.navigation_screen_builder, main.navigationHandler.navController.currentDestination?.id)
        val texts = composeTexts(main.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Club cards", "Costa's week", "A week at the training ground", "Moments", "Goals and training clips")))
    }
}
