/*
 * Checks that a story's share button starts a chooser wrapping a plain-text send intent with the
 * configured text. It uses Robolectric's shadow of the application to capture the activity intent
 * that the click starts.
 */
package com.torsano.ui.pager

import android.content.Intent
import android.view.View
import com.torsano.R
import host.AppHost
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoryShareTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /** J49: the share button of the story on screen opens the share sheet with the text that the settings give. */
    @Test
    fun theStoryOnScreenIsShared() {
        val pager = StoryPlayer.openStory(host, "p10011", "Finishing drills")
        val device = shadowOf(RuntimeEnvironment.getApplication())
        // Opening the pager also started activities; clearing them makes nextStartedActivity
        // return the one started by the share click.
        device.clearNextStartedActivities()
        // The button is looked up in the resumed story's own view, so the share belongs to the
        // story on screen.
        StoryPlayer.story(pager)!!.requireView().findViewById<View>(R.id.storyteller_share).performClick()
        // nextStartedActivity is null if the click started nothing, and the following line would
        // then fail.
        val chooser = device.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real intent in EXTRA_INTENT; the untyped getParcelableExtra is
        // deprecated on newer APIs, hence the suppression.
        @Suppress("DEPRECATION") val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        assertEquals("Seen on the Millbrook Town app", sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
