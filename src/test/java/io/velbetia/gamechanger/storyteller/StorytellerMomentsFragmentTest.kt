package io.velbetia.gamechanger.storyteller

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.player.PlayerControllerImpl
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.drawWindow
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StorytellerMomentsFragmentTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
        // A frame every 16 ms of the looper's clock, as the display gives them (the feed's loading animation)
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /** The Moments screen, hosted as the main screen would, plays the first clip of the `moments` collection's For You feed. */
    @Test
    fun theMomentsFeedPlaysTheCollectionsFirstClip() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        val screen = host.start(Intent(main, FragmentActivity::class.java)) as FragmentActivity
        screen.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, StorytellerMomentsFragment())
            .commitNow()
        val controller = (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).playerControllerProvider.get() as PlayerControllerImpl
        fun player(): ExoPlayer? = runCatching { controller.getSlotOf("cl-costa-freekick").player }.getOrNull()
        host.runUntil(Duration.ofSeconds(30)) { drawWindow(screen.window.decorView); player()?.isPlaying == true }
        val logs = org.robolectric.shadows.ShadowLog.getLogs().filter { it.type >= android.util.Log.WARN || it.tag.contains("Clip", true) || it.tag.contains("Storyteller", true) }.takeLast(60).map { "${it.tag}: ${it.msg} ${it.throwable ?: ""}" }
        assertTrue("shows ${composeNodes(screen.window.decorView).map { it.config }} logs $logs", player()?.isPlaying == true)
    }
}
