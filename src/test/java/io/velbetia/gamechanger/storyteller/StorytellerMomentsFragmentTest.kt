/*
 * Checks that StorytellerMomentsFragment, shown over the launched MainActivity, starts playing a
 * clip. It takes the player controller from the SDK's component and polls the slot of one clip id
 * until its ExoPlayer reports isPlaying. The window is drawn on each poll, and a failure message
 * carries the screen's semantics and recent logs.
 */
package io.velbetia.gamechanger.storyteller

import androidx.media3.exoplayer.ExoPlayer
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.player.PlayerControllerImpl
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.drawWindow
import io.velbetia.gamechanger.showFragment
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
class StorytellerMomentsFragmentTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /** The Moments screen, hosted as the main screen would, plays the first clip of the `moments` collection's For You feed. */
    @Test
    fun theMomentsFeedPlaysTheCollectionsFirstClip() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        val screen = host.showFragment(main, StorytellerMomentsFragment())
        // The casts reach the concrete controller, whose getSlotOf is used below.
        val controller = (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).playerControllerProvider.get() as PlayerControllerImpl
        // runCatching turns a failing getSlotOf, such as before the clip has a slot, into null, so
        // the poll below keeps waiting instead of throwing.
        fun player(): ExoPlayer? = runCatching { controller.getSlotOf("cl-costa-freekick").player }.getOrNull()
        // Draws the window on every poll so frames keep being produced while waiting for playback.
        host.runUntil(Duration.ofSeconds(30)) { drawWindow(screen.window.decorView); player()?.isPlaying == true }
        // Keeps the last 60 log lines that are warnings or worse, or whose tag mentions Clip or
        // Storyteller with case ignored. They serve only to explain a failure.
        val logs = org.robolectric.shadows.ShadowLog.getLogs().filter { it.type >= android.util.Log.WARN || it.tag.contains("Clip", true) || it.tag.contains("Storyteller", true) }.takeLast(60).map { "${it.tag}: ${it.msg} ${it.throwable ?: ""}" }
        // The message lists each node's semantics config and the collected logs; it is shown only
        // when playback has not started.
        assertTrue("shows ${composeNodes(screen.window.decorView).map { it.config }} logs $logs", player()?.isPlaying == true)
    }
}
