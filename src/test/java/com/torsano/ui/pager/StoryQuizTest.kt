package com.torsano.ui.pager

import android.view.View
import android.widget.TextView
import com.torsano.R
import host.AppHost
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import io.velbetia.gamechanger.tap
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoryQuizTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /**
     * J49: the quiz page shows its question over the SDK's quiz page with the question's answers; a
     * pick marks the right answer and the wrong pick, and goes to the content API as the user's answer.
     */
    @Test
    fun theQuizPageShowsItsQuestionAndTakesAnAnswer() {
        val pager = StoryPlayer.openStory(host, "p10011", "Doyle quiz")
        host.runUntil(Duration.ofSeconds(20)) { "What shirt number does Doyle wear?" in AppHost.visibleTexts(it) }
        // "1 of 2" is the question counter; the three numbers are the offered answers.
        assertTrue(AppHost.visibleTexts(pager).containsAll(listOf("9", "11", "19", "1 of 2")))

        // "11" is a wrong answer, so one tap should show both the incorrect tag on it and the
        // correct tag on the right answer.
        tap(pager, "11")
        // marked finds the single TextView whose text equals the answer exactly, so "1 of 2" does
        // not match "11". It then looks for the tag view in that text's parent and reports whether
        // it is shown. single() fails if the text appears twice.
        fun marked(answer: String, mark: Int) = shown(pager.window.decorView, TextView::class.java)
            .single { it.text == answer }.let { (it.parent as View).findViewById<View>(mark).isShown }
        assertTrue(marked("9", R.id.storyteller_quiz_correct_tag))
        assertTrue(marked("11", R.id.storyteller_quiz_incorrect_tag))
        // The untouched wrong answer "19" must not be marked incorrect; only the pick is flagged.
        assertFalse(marked("19", R.id.storyteller_quiz_incorrect_tag))

        val bulk = "/api/app/activity/recordActivity/bulk"
        // The answer reaches the API after the tap, so the test waits for a bulk body that names
        // the event.
        host.runUntil(Duration.ofSeconds(15)) { AppHost.contentApi().posted(bulk).any { "triviaQuizQuestionAnswered" in it } }
        val answer = AppHost.contentApi().posted(bulk).single { "triviaQuizQuestionAnswered" in it }
        // The answer id is the one of the tapped "11", which shows that the pick, not the right
        // answer, is recorded.
        assertTrue(answer, "\"triviaQuizAnswerId\":\"tq-doyle-q1-a2\"" in answer)
    }
}
