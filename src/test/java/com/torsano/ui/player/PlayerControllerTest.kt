package com.torsano.ui.player

import androidx.media3.common.Player
import com.torsano.Storyteller
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import host.AppHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerControllerTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /**
     * After the app's start, a clip player made as the clip page makes it (the graph's controller,
     * createPlayer then prepare) plays the stand-in's media read through the SDK's video cache;
     * it starts muted as asked and pauses.
     */
    @Test
    fun aClipPlayerFromTheAppsControllerPlaysTheStandInsMediaThroughTheVideoCache() {
        host.launch()
        // The component and its providers are read only after Storyteller has initialised; the
        // assertion reports a timeout.
        host.runUntil(Duration.ofSeconds(60)) { Storyteller.isInitialized }
        assertTrue(Storyteller.isInitialized)
        val component = StorytellerComponents.getStorytellerComponent() as StorytellerComponent
        val controller = component.playerControllerProvider.get() as PlayerControllerImpl
        val media = AppHost.contentApi().url("https://media.gc.clubservices.example/18s/$CLIP")

        // The player is keyed by the clip id, and the same id later finds it through getSlotOf.
        val player = controller.createPlayer(CLIP, Player.REPEAT_MODE_ONE, true)
        controller.prepare(player, media, false)
        player.play()
        host.runUntil(Duration.ofSeconds(30)) { player.isPlaying }
        // The message includes the player's error and its cause, so a failed media load is visible
        // in the report.
        assertTrue("state ${player.playbackState}, error ${player.playerError}, cause ${player.playerError?.cause}", player.isPlaying)
        assertEquals(Player.STATE_READY, player.playbackState)
        // assertSame shows that the controller holds this exact player under the clip id, not a
        // copy.
        assertSame(player, controller.getSlotOf(CLIP).player)
        assertEquals(0f, player.volume)
        // The media URL is a key in the SDK's video cache, so the bytes were read through the
        // cache rather than fetched directly.
        assertTrue(component.videoCacheProvider.get().keys.contains(media))

        player.pause()
        // The pause is reflected in isPlaying only after the looper runs, hence the short wait.
        host.runUntil(Duration.ofSeconds(2)) { !player.isPlaying }
        assertFalse(player.isPlaying)
        // Releasing the player frees its resources before the next test starts.
        player.release()
    }

    private companion object {
        const val CLIP = "cl-costa-freekick"
    }
}
