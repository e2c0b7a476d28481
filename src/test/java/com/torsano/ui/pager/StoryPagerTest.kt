/*
 * Checks that the player profile's story row lists the player's stories and that tapping one opens
 * the pager on that story. It uses the shared StoryPlayer helpers: openProfile waits for the row
 * to show the title, tapText clicks it, and openPager waits past any onboarding for a resumed
 * story.
 */
package com.torsano.ui.pager

import host.AppHost
import io.velbetia.gamechanger.composeTexts
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoryPagerTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /** J49: the player profile's story row shows the player's stories from the content API; a tap opens that story in the pager. */
    @Test
    fun theProfilesStoryRowShowsThePlayersStoriesAndATapOpensThePager() {
        // openProfile returns only once the profile's composed texts include "Finishing drills",
        // so the row has loaded before its titles are read.
        val profile = StoryPlayer.openProfile(host, "p10011", "Finishing drills")
        val texts = composeTexts(profile.window.decorView)
        assertTrue("texts: $texts", texts.containsAll(listOf("Man of the match", "Doyle quiz", "Finishing drills")))
        StoryPlayer.tapText(profile, "Finishing drills")
        // openPager returns only once a StoryPagerActivity has a resumed StoryFragment, so the
        // pager has opened rather than merely started.
        val pager = StoryPlayer.openPager(host)
        assertTrue("at $pager", pager is StoryPagerActivity)
        // The !! fails the test if no story fragment is resumed; the id shows the tapped tile's
        // story opened, not another story in the row.
        assertEquals("st-doyle-training", StoryFragment.storyIdOf(StoryPlayer.story(pager)!!))
    }
}
