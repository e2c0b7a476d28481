/*
 * Opens a player's profile, turns on logging, taps the story's text, and opens the pager. It then
 * counts the Storyteller-tagged log messages that report an uninitialized analytics scope, and
 * expects none.
 */
package com.torsano.domain.usecases.analytics

import com.torsano.Storyteller
import com.torsano.ui.pager.StoryPlayer
import host.AppHost
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoryAnalyticsTrackerTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /**
     * Storyteller.enableLogging is set on the Storyteller object, so it is reset here and later
     * tests start with logging off.
     */
    @After
    fun stopLogging() { Storyteller.enableLogging = false }

    /** A story opened from the player's profile is tracked with the scope of the row it came from. */
    @Test
    fun anOpenedStoryIsTrackedWithItsScope() {
        val profile = StoryPlayer.openProfile(host, "p10011", "Finishing drills")
        // Logging goes on only after the profile has opened, so the count covers the tap and the
        // pager.
        Storyteller.enableLogging = true
        StoryPlayer.tapText(profile, "Finishing drills")
        StoryPlayer.openPager(host)
        val logs = ShadowLog.getLogsForTag("Storyteller").map { it.msg }
        assertEquals(0, logs.count { it == "Scope not initialized for analytics" })
    }
}
