package com.torsano.cliprefactoring.presentation.clip

import android.media.AudioManager
import android.provider.Settings
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.player.PlayerControllerImpl
import host.AppHost
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import io.velbetia.gamechanger.storyteller.openClipFromMoments
import io.velbetia.gamechanger.storyteller.openMatchMoments
import io.velbetia.gamechanger.storyteller.tap
import io.velbetia.gamechanger.storyteller.tappable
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
class ClipPagePlayerTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /**
     * The clip page opened from the match's moments makes its player through the SDK's
     * player controller, prepares the stand-in's media and plays it, muted as the clips start; a tap
     * on the page pauses it and another plays it on; the device's volume going up gives it its sound.
     */
    @Test
    fun theClipPagePlaysTheClipThroughThePlayerControllerAndATapPausesIt() {
        val clips = host.openClipFromMoments(host.openMatchMoments(), 0)
        val controller = (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).playerControllerProvider.get() as PlayerControllerImpl
        fun player(): ExoPlayer? = runCatching { controller.getSlotOf(CLIP).player }.getOrNull()
        host.runUntil(Duration.ofSeconds(30)) { player()?.isPlaying == true }
        val player = player()
        assertTrue("player ${player?.playbackState}, error ${player?.playerError}; shows ${shows(clips)}", player?.isPlaying == true)
        assertEquals(Player.STATE_READY, player!!.playbackState)
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media.gc/15s/$CLIP"))
        assertEquals(0f, player.volume)

        // The page: the largest node that takes a tap
        val page = tappable(clips.window.decorView).maxBy { it.boundsInRoot.width * it.boundsInRoot.height }
        tap(page)
        host.runUntil(Duration.ofSeconds(2)) { !player.isPlaying }
        assertFalse(player.isPlaying)
        tap(page)
        host.runUntil(Duration.ofSeconds(5)) { player.isPlaying }
        assertTrue(player.isPlaying)

        // The device's volume going up gives the clips their sound (the settings respect the silent switch)
        val audio = clips.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamVolume(AudioManager.STREAM_MUSIC) + 1, 0)
        clips.contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        host.runUntil(Duration.ofSeconds(2)) { player.volume == 1f }
        assertEquals(1f, player.volume)
    }

    /** What the clips screen shows and what was logged, for a failure's message. */
    private fun shows(activity: android.app.Activity): String {
        val nodes = io.velbetia.gamechanger.storyteller.composeNodes(activity.window.decorView)
        val seen = nodes.map { n -> n.config.map { it.key.name + "=" + it.value }.joinToString(",") }.filter { it.isNotEmpty() }
        val logs = org.robolectric.shadows.ShadowLog.getLogs().filter { it.type >= android.util.Log.WARN || it.tag.contains("Clip", true) || it.tag.contains("Storyteller", true) }
            .takeLast(40).map { "${it.tag}: ${it.msg} ${it.throwable ?: ""}" }
        return "nodes $seen; logs $logs"
    }

    private companion object {
        const val CLIP = "cl-redcliffe-goal-1"
    }
}
