package io.velbetia.gamechanger.videos2.stream_amg

import android.os.Bundle
import android.view.View
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.composeTexts
import io.velbetia.gamechanger.showFragment
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import io.velbetia.gamechanger.videos2.Videos2Manager
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A class of its own: its start of the app runs in a fresh process, without the other test's player. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrivoLixPlaybackFragmentErrorTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /** For an entry that the SDK's API host does not know (it answers 404), the playback screen shows the API error under the player. */
    @Test
    fun anEntryTheApiRefusesShowsTheApiError() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_videos_2).performClick()
        val provider = Videos2Manager.getInstance(main).videosProvider
        host.runUntil(Duration.ofSeconds(20)) { provider.config?.brivoLix != null }

        val args = Bundle().apply {
            putSerializable("VIDEO_DATA", null)
            putString("CONTENT_ID", "0_mt999xx")
        }
        val screen = host.showFragment(main, BrivoLixPlaybackFragment().apply { arguments = args })
        val error = "API Error: Code 404, Message: not found: /playback.brivolix/v1/entry/0_mt999xx, Reason: noEntityExist"
        host.runUntil(Duration.ofSeconds(20)) { composeTexts(screen.window.decorView).contains(error) }

        assertTrue(composeTexts(screen.window.decorView).toString(), composeTexts(screen.window.decorView).contains(error))
    }
}
