package com.torsano.ui.pager

import android.view.KeyEvent
import androidx.media3.ui.PlayerView
import host.AppHost
import io.velbetia.gamechanger.shown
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
class StoryMuteTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = StoryPlayer.startStandIns()

    /**
     * Issue 14: the story's video page plays muted, as the settings' mute default (respect the device's
     * silent switch) starts the stories; the volume-up key gives the player its sound.
     */
    @Test
    fun theVideoPagePlaysMutedAndVolumeUpUnmutesIt() {
        val pager = StoryPlayer.openStory(host, "p10011", "Finishing drills")
        val page = StoryPlayer.story(pager)!!.requireView()
        host.runUntil(Duration.ofSeconds(40)) { shown(page, PlayerView::class.java).any { it.player?.isPlaying == true } }
        val player = shown(page, PlayerView::class.java).single().player!!
        assertTrue("state ${player.playbackState}, error ${player.playerError}", player.isPlaying)
        assertEquals(0f, player.volume)

        pager.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        host.runUntil(Duration.ofSeconds(1)) { false }
        assertEquals(1f, player.volume)
        assertTrue(player.isPlaying)
    }
}
