package com.torsano.ui.pager

import host.AppHost
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import io.velbetia.gamechanger.tap
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoryPollTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /**
     * J49: on the poll page a vote goes to the content API as the user's activity, which the stand-in
     * counts (412, 388 + 1, 97 votes), and each answer shows its share of the votes.
     */
    @Test
    fun aVoteOnThePollPageReachesTheContentApiAndShowsTheResult() {
        val pager = StoryPlayer.openStory(host, "p10011", "Man of the match")
        // The predicate reads whatever activity is current and waits for the poll question before
        // any answer is read or tapped.
        host.runUntil(Duration.ofSeconds(20)) { "Who was your man of the match?" in AppHost.visibleTexts(it) }
        assertTrue(AppHost.visibleTexts(pager).containsAll(listOf("Rafael Costa", "Kieran Doyle", "Jordan Okafor")))
        tap(pager, "Kieran Doyle")
        val shown = AppHost.visibleTexts(pager)
        // With 412, 389 and 97 votes the total is 898, so 412/898 ≈ 45.9 shows as 46%, 389/898 ≈
        // 43.3 as 43% and 97/898 ≈ 10.8 as 11%.
        assertTrue("shown: $shown", shown.containsAll(listOf("Rafael Costa", "46%", "Kieran Doyle", "43%", "Jordan Okafor", "11%")))
        // The percentage must come directly after its answer in the visible texts, so each share
        // is tied to its own answer.
        assertTrue(shown.indexOf("43%") == shown.indexOf("Kieran Doyle") + 1)

        val bulk = "/api/app/activity/recordActivity/bulk"
        // The activity is posted asynchronously after the tap, so the test waits until a bulk body
        // contains the votedPoll event.
        host.runUntil(Duration.ofSeconds(15)) { AppHost.contentApi().posted(bulk).any { "\"votedPoll\"" in it } }
        // single() fails if the vote is posted twice or not at all.
        val vote = AppHost.contentApi().posted(bulk).single { "\"votedPoll\"" in it }
        assertTrue(vote, "\"pollAnswerId\":\"ans-doyle\"" in vote && "\"pageId\":\"pg-redcliffe-2\"" in vote)
    }
}
