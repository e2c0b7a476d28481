package com.torsano.ui.pager

import android.widget.ImageView
import androidx.media3.ui.PlayerView
import host.AppHost
import io.velbetia.gamechanger.shown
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
class StoryPagesTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /** J49: the story goes from its image page (the page's image drawn) to its video page, which the story player plays. */
    @Test
    fun theStoryGoesFromItsImagePageToItsVideoPage() {
        val pager = StoryPlayer.openStory(host, "p10011", "Finishing drills")
        val page = StoryPlayer.story(pager)!!.requireView()
        // No PlayerView is shown yet, so the story has opened on its image page and not straight
        // on the video.
        assertTrue(shown(page, PlayerView::class.java).isEmpty())
        // The image loads asynchronously, so the test waits until an ImageView holds a drawable;
        // the assertion after it reports a timeout as a failure.
        host.runUntil(Duration.ofSeconds(10)) { shown(page, ImageView::class.java).any { it.drawable != null } }
        assertTrue(shown(page, ImageView::class.java).any { it.drawable != null })

        // Moving on to the video page and buffering take time, hence the longer 30-second wait for
        // playback to begin.
        host.runUntil(Duration.ofSeconds(30)) { shown(page, PlayerView::class.java).any { it.player?.isPlaying == true } }
        // single() also requires that exactly one PlayerView is shown on the page.
        val player = shown(page, PlayerView::class.java).single().player!!
        assertTrue("state ${player.playbackState}, error ${player.playerError}", player.isPlaying)
        assertEquals(
            AppHost.contentApi().url("https://media.gc.clubservices.example/8s/pg-doyle-training-2"),
            player.currentMediaItem!!.localConfiguration!!.uri.toString(),
        )
    }
}
