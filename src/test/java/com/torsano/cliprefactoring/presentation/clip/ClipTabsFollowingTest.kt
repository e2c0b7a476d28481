/*
 * Opens the clip page and waits until both the player controller's slot for the clip is playing
 * and the tabs show "Following". It swipes leftwards across the tabs to pull in the category's
 * panel, taps the panel's follow toggle until it reads as selected, and closes the panel with
 * back. It then taps the Following tab and expects a different ExoPlayer, also playing, in the
 * same slot. The file also holds `swipe`, which ClipFeedRefreshTest uses for its pull to refresh.
 */
package com.torsano.cliprefactoring.presentation.clip

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.player.PlayerControllerImpl
import host.AppHost
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import io.velbetia.gamechanger.storyteller.composeNodes
import io.velbetia.gamechanger.storyteller.openClipFromMoments
import io.velbetia.gamechanger.storyteller.openMatchMoments
import io.velbetia.gamechanger.storyteller.tap
import io.velbetia.gamechanger.storyteller.tappable
import java.time.Duration
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone's width: on Robolectric's default 320dp the tabs shorten "Following" to fit.
@Config(qualifiers = "w411dp-h891dp")
class ClipTabsFollowingTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /**
     * The clips player opens on the "For You" feed (the collection's clips); the clip's category,
     * followed from its panel, brings its clips to the "Following" tab.
     */
    @Test
    fun theForYouFeedPlaysAndAFollowedCategoryFillsTheFollowingTab() {
        val clips = host.openClipFromMoments(host.openMatchMoments(), 0)
        val controller = (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).playerControllerProvider.get() as PlayerControllerImpl
        // Any exception from getSlotOf is taken as "no player yet", so the polls below can run
        // before the slot exists.
        fun player(): ExoPlayer? = runCatching { controller.getSlotOf(CLIP).player }.getOrNull()
        val root = clips.window.decorView
        // Flattens every node's Text list into plain strings.
        fun texts() = composeNodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        host.runUntil(Duration.ofSeconds(30)) { player()?.isPlaying == true && "Following" in texts() }
        assertTrue("texts: ${texts()}", texts().containsAll(listOf("Moments", "Following")))
        // The For You player is kept so that the player playing after the tab switch can be
        // compared to it by identity.
        val forYou = player()!!
        assertTrue(forYou.isPlaying)

        // A finger drawn leftwards across the tabs pulls the followable panel of the clip's category in.
        val following = composeNodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Following" } }
        // The swipe runs at the tab's vertical centre, from its right edge to x = 40.
        val y = following.boundsInWindow.center.y
        swipe(root, following.boundsInWindow.right, y, 40f, y)
        host.runUntil(Duration.ofSeconds(5)) { "Kieran Doyle" in texts() }
        assertTrue("texts: ${texts()}", "Kieran Doyle" in texts())
        // The panel's follow button (the tabs are selectable too)
        val follow = composeNodes(root).first { n ->
            n.config.getOrNull(SemanticsProperties.Selected) == false && n.config.getOrNull(SemanticsProperties.Role) != Role.Tab && tappable(root).any { it.id == n.id }
        }
        tap(follow)
        // The toggle counts as followed once the node with the same id reports Selected = true.
        host.runUntil(Duration.ofSeconds(5)) { composeNodes(root).any { n -> n.config.getOrNull(SemanticsProperties.Selected) == true && n.id == follow.id } }
        clips.onBackPressedDispatcher.onBackPressed()
        host.runUntil(Duration.ofSeconds(2)) { "Kieran Doyle" !in texts() }

        // The "Following" text node may not take a tap itself, so generateSequence climbs its
        // parents to the first one that does. `first` throws if none does.
        tap(composeNodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Following" } }.let { n ->
            generateSequence(n) { it.parent }.first { p -> tappable(root).any { it.id == p.id } }
        })
        // The `!==` check requires a new player instance, so the old For You player still playing
        // would not end the wait.
        host.runUntil(Duration.ofSeconds(30)) { player()?.let { it !== forYou && it.isPlaying } == true }
        val followed = player()
        assertTrue("texts: ${texts()}", followed?.isPlaying == true)
        assertNotSame(forYou, followed)
    }

    private companion object {
        const val CLIP = "cl-redcliffe-goal-1"
    }
}

/** Drags a finger from (x0, y0) to (x1, y1) in window coordinates in [steps] moves, 20 ms apart, and lifts it. */
internal fun swipe(root: android.view.View, x0: Float, y0: Float, x1: Float, y1: Float, steps: Int = 10) {
    // Every event shares one down time, and the events are 20 ms apart. With steps = 10, the moves
    // land at 20 to 200 ms and the lift at 220 ms. Move i sits the fraction i/steps along the
    // line, so move 5 of 10 is at the midpoint. With steps = 0 only the down and the lift are
    // sent.
    val down = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0))
    for (i in 1..steps) root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20L, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0))
    root.dispatchTouchEvent(MotionEvent.obtain(down, down + (steps + 1) * 20L, MotionEvent.ACTION_UP, x1, y1, 0))
}
