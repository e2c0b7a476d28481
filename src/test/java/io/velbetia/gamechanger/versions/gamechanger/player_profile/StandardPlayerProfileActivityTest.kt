package io.velbetia.gamechanger.versions.gamechanger.player_profile

import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation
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

    /** The route app://playerprofile/<player id> opens the graph's player profile, filled from the data's player. */
    @Test
    fun thePlayerProfileRouteOpensThePlayerFromTheData() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        ScreenBuilderNavigation.route(main as MainActivity, "app://playerprofile/p10011")
        val profile = host.runUntil(Duration.ofSeconds(20)) { it is StandardPlayerProfileActivity && "Doyle" in AppHost.visibleTexts(it) }
        assertTrue(profile is StandardPlayerProfileActivity)
        val texts = AppHost.visibleTexts(profile)
        assertTrue("texts: $texts", texts.containsAll(listOf("9", "Kieran", "Doyle", "Forward", "About", "Stats")))
    }
}
