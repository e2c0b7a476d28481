package com.torsano.cliprefactoring.presentation.clip

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.torsano.R
import host.AppHost
import io.velbetia.gamechanger.composeTexts
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import io.velbetia.gamechanger.storyteller.composeNodes
import io.velbetia.gamechanger.storyteller.openClipFromMoments
import io.velbetia.gamechanger.storyteller.openMatchMoments
import io.velbetia.gamechanger.storyteller.tap
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClipPageActionsTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /**
     * J50: the clip page's like button likes the clip (41 likes become 42) and the content API receives
     * the like; its share button opens the share sheet and counts the share (6 become 7).
     */
    @Test
    fun theClipPageLikesAndSharesTheClip() {
        val clips = host.openClipFromMoments(host.openMatchMoments(), 0)
        fun texts() = composeTexts(clips.window.decorView)
        host.runUntil(Duration.ofSeconds(20)) { texts().containsAll(listOf("41", "6")) }
        tap(action(clips, R.string.storyteller_accessibility_likeBtn))
        host.runUntil(Duration.ofSeconds(2)) { "42" in texts() }
        assertTrue(texts().toString(), "42" in texts())

        val device = shadowOf(RuntimeEnvironment.getApplication())
        device.clearNextStartedActivities()
        tap(action(clips, R.string.storyteller_accessibility_shareBtn))
        val chooser = device.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Seen on the Millbrook Town app", sent.getStringExtra(Intent.EXTRA_TEXT))
        host.runUntil(Duration.ofSeconds(2)) { "7" in texts() }
        assertTrue(texts().toString(), "7" in texts())

        val bulk = "/api/app/activity/recordActivity/bulk"
        host.runUntil(Duration.ofSeconds(15)) { AppHost.contentApi().posted(bulk).any { "\"likedClip\"" in it } }
        val like = AppHost.contentApi().posted(bulk).single { "\"likedClip\"" in it }
        assertTrue(like, "\"clipId\":\"cl-redcliffe-goal-1\"" in like)
    }

    /**
     * A pull to refresh of the clips whose load fails (the content API refuses it) ends on the refresh
     * button, not on a loading spinner that never goes.
     */
    @Test
    fun aFailedRefreshOfTheClipsOffersTheRefreshButton() {
        val clips = host.openClipFromMoments(host.openMatchMoments(), 0)
        val root = clips.window.decorView
        host.runUntil(Duration.ofSeconds(20)) { "41" in composeTexts(root) }
        val refresh = clips.getString(R.string.storyteller_accessibility_refreshBtn)
        fun offered() = composeNodes(root).any { refresh in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        val api = AppHost.contentApi()
        api.requireHeader("x-storyteller-api-key", "not-the-key")
        try {
            swipe(root, root.width / 2f, root.height * 0.2f, root.width / 2f, root.height * 0.9f)
            host.runUntil(Duration.ofSeconds(20)) { offered() }
            assertTrue(composeTexts(root).toString(), offered())
        } finally {
            api.requireHeader("x-storyteller-api-key", System.getProperty("contentapi.key", "YOUR_STORYTELLER_API_KEY"))
        }
    }

    /** Drags a finger from (x0, y0) to (x1, y1) in window coordinates and lifts it. */
    private fun swipe(root: android.view.View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0))
        for (i in 1..20) root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20L, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 20, y0 + (y1 - y0) * i / 20, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 420L, MotionEvent.ACTION_UP, x1, y1, 0))
    }

    /** The clip page's action that [description] describes, as a finger takes it: the nearest node that takes a tap. */
    private fun action(clips: Activity, description: Int): SemanticsNode {
        var node: SemanticsNode? = composeNodes(clips.window.decorView)
            .first { clips.getString(description) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node!!
    }
}
