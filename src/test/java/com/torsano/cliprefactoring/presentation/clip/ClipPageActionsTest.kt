/*
 * Opens the clip page from the match's moments, then works its like and share actions and checks
 * the results on screen and at the content API. Each step waits on the page's texts before it
 * asserts. The like is checked twice: first as the count going from 41 to 42, then as a body
 * posted to the bulk activity path. The share is checked as the chooser activity Robolectric
 * recorded and the share count going from 6 to 7. `action` turns a content description into a node
 * `tap` can act on.
 */
package com.torsano.cliprefactoring.presentation.clip

import android.app.Activity
import android.content.Intent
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
        // Both starting counts must be on screen before any tap, because the later checks for 42
        // and 7 assume the counts started at 41 and 6.
        host.runUntil(Duration.ofSeconds(20)) { texts().containsAll(listOf("41", "6")) }
        tap(action(clips, R.string.storyteller_accessibility_likeBtn))
        // The assertTrue after each wait repeats the check, with the screen's texts as its
        // message.
        host.runUntil(Duration.ofSeconds(2)) { "42" in texts() }
        assertTrue(texts().toString(), "42" in texts())

        val device = shadowOf(RuntimeEnvironment.getApplication())
        // Clearing the recorded launches first makes nextStartedActivity return the share's
        // launch, not an activity started while the page opened.
        device.clearNextStartedActivities()
        tap(action(clips, R.string.storyteller_accessibility_shareBtn))
        val chooser = device.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT. The untyped getter is deprecated,
        // hence the suppression, and `!!` fails the test if nothing is wrapped.
        @Suppress("DEPRECATION") val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Seen on the Millbrook Town app", sent.getStringExtra(Intent.EXTRA_TEXT))
        host.runUntil(Duration.ofSeconds(2)) { "7" in texts() }
        assertTrue(texts().toString(), "7" in texts())

        val bulk = "/api/app/activity/recordActivity/bulk"
        // The wait ends once any body posted to the bulk path names likedClip.
        host.runUntil(Duration.ofSeconds(15)) { AppHost.contentApi().posted(bulk).any { "\"likedClip\"" in it } }
        // single fails on zero matching bodies and also on two or more, so a like reported twice
        // fails here.
        val like = AppHost.contentApi().posted(bulk).single { "\"likedClip\"" in it }
        assertTrue(like, "\"clipId\":\"cl-redcliffe-goal-1\"" in like)
    }

    /** The clip page's action that [description] describes, as a finger takes it: the nearest node that takes a tap. */
    private fun action(clips: Activity, description: Int): SemanticsNode {
        // The described node itself may not take a tap, so the loop climbs parents until one
        // carries OnClick. `first` throws if no node has the description, and `!!` throws if no
        // ancestor is clickable.
        var node: SemanticsNode? = composeNodes(clips.window.decorView)
            .first { clips.getString(description) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node!!
    }
}
