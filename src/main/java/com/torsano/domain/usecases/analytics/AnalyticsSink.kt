package com.torsano.domain.usecases.analytics

import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.search.SearchInput

/**
 * Receives the story player's user activity (stories and pages, not ads). [storyPosition] and
 * [pagePosition] are one-based; [stories] are the categories the player was opened with.
 */
interface AnalyticsSink {

    fun trackOpenedStory(
        story: Story,
        storyPosition: Int,
        isStoryRead: Boolean,
        page: Page,
        pagePosition: Int,
        openedReason: OpenedReason,
        mode: PlaybackMode,
        stories: List<String>,
        searchInput: SearchInput?,
        muted: Boolean,
        globalSubtitlesEnabled: Boolean,
        customMetadata: Map<String, String>?,
    )

    fun trackCompletedStory(
        story: Story,
        storyPosition: Int,
        page: Page,
        pagePosition: Int,
        stories: List<String>,
        mode: PlaybackMode,
        searchInput: SearchInput?,
        muted: Boolean,
        globalSubtitlesEnabled: Boolean,
        customMetadata: Map<String, String>?,
    )

    fun trackOpenedPage(
        story: Story,
        storyPosition: Int,
        page: Page,
        pagePosition: Int,
        openedReason: OpenedReason,
        stories: List<String>,
        mode: PlaybackMode,
        searchInput: SearchInput?,
        muted: Boolean,
        globalSubtitlesEnabled: Boolean,
        customMetadata: Map<String, String>?,
    )

    /**
     * A quiz question was answered. [previousQuizAnswerCount] answers of the quiz were given
     * before this one, [quizAnswers] holds them by question id; [isLastPageOfQuiz] is true on the
     * quiz's last question, where the quiz is complete.
     */
    fun trackQuizAnswer(
        story: Story,
        page: Page,
        quiz: Quiz,
        quizId: String,
        questionId: String,
        answerId: String,
        playbackMode: String,
        isLastPageOfQuiz: Boolean,
        previousQuizAnswerCount: Int,
        stories: List<String>,
        quizAnswers: Map<String, String>?,
    )

    /**
     * Any other story or page event; [navigationCount], [closedReason] and [durationViewed] are
     * given only with the dismiss event.
     */
    fun analyticsEvent(
        eventType: StorytellerUserActivity.EventType,
        story: Story,
        storyPosition: Int,
        page: Page,
        pagePosition: Int,
        stories: List<String>,
        mode: PlaybackMode,
        searchInput: SearchInput?,
        muted: Boolean,
        globalSubtitlesEnabled: Boolean,
        customMetadata: Map<String, String>?,
        navigationCount: Int? = null,
        closedReason: String? = null,
        durationViewed: Float? = null,
    )
}
