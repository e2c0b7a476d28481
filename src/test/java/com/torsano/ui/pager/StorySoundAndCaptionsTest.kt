package com.torsano.ui.pager

import android.view.KeyEvent
import android.widget.ImageButton
import android.widget.TextView
import androidx.media3.ui.PlayerView
import com.torsano.R
import com.torsano.data.storage.PreferenceServiceImpl
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import host.AppHost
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
class StorySoundAndCaptionsTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /**
     * The story's video page plays muted, as the settings' mute default (respect the device's
     * silent switch) starts the stories; the volume-up key gives the player its sound; the captions
     * button stores the captions preference and shows the page's subtitle cues as the video plays.
     */
    @Test
    fun theVideoPagePlaysMutedVolumeUpUnmutesItAndCaptionsShowItsCues() {
        val pager = StoryPlayer.openStory(host, "p10011", "Finishing drills")
        val page = StoryPlayer.story(pager)!!.requireView()
        host.runUntil(Duration.ofSeconds(40)) { shown(page, PlayerView::class.java).any { it.player?.isPlaying == true } }
        val player = shown(page, PlayerView::class.java).single().player!!
        assertTrue("state ${player.playbackState}, error ${player.playerError}", player.isPlaying)
        assertEquals(0f, player.volume)

        pager.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        assertEquals(1f, player.volume)
        assertTrue(player.isPlaying)

        val prefs = (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).prefsServiceProvider.get() as PreferenceServiceImpl
        val captions = shown(page, ImageButton::class.java).single { it.contentDescription == pager.getString(R.string.storyteller_accessibility_captionsBtn) }
        captions.performClick()
        host.runUntil(Duration.ofSeconds(10)) { shown(page, TextView::class.java).any { it.text.toString() in CUES } }
        assertTrue(prefs.isCaptionsEnabled())
        assertTrue(shown(page, TextView::class.java).map { it.text.toString() }.toString(), shown(page, TextView::class.java).any { it.text.toString() in CUES })

        captions.performClick()
        assertFalse(prefs.isCaptionsEnabled())
        assertTrue(shown(page, TextView::class.java).none { it.text.toString() in CUES })
    }

    private companion object {
        /** The cues of the stand-in's captions file for the video page (captions.gc/pg-doyle-training-2.vtt). */
        val CUES = setOf("Doyle takes it on the edge of the box", "and finds the far corner")
    }
}
