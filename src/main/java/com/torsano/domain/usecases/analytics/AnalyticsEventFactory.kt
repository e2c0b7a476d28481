/*
 * Turns the story player's story, page and quiz callbacks into StorytellerUserActivity records and
 * passes each one to track, which hands it to the interactions daemon controller held by
 * AnalyticsTracker. The opened, completed and generic events share storyEvent, which fills the
 * story, page, action, search and playback fields. Each caller then adds its own event fields with
 * copy. A quiz answer builds a smaller record of its own and, on the quiz's last question, a
 * second completion record. The constructor forwards the identity, interaction and daemon services
 * to AnalyticsTracker.
 */
package com.torsano.domain.usecases.analytics

import com.torsano.data.SearchInputHolder
import com.torsano.data.interactions.InteractionService
import com.torsano.data.interactions.daemons.InteractionsDaemonController
import com.torsano.data.storage.UserIdentityRepository
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.StorytellerUserActivity.EventType
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.search.SearchFilterSerializer
import com.torsano.ui.search.SearchInput

/**
 * The story player's [AnalyticsSink] of one data-source scope: builds one StorytellerUserActivity
 * per story or page event and tracks it.
 */
internal class AnalyticsEventFactory(
    private val scope: SearchInputHolder,
    userService: UserIdentityRepository,
    interactionService: InteractionService,
    interactionsDaemonController: InteractionsDaemonController,
) : AnalyticsTracker(interactionService, userService, interactionsDaemonController), AnalyticsSink {

    /**
     * Only the opened-story event carries the read status: a read story gives "read" and any other
     * gives "unread", next to the serialized opened reason.
     */
    override fun trackOpenedStory(
        story: Story, storyPosition: Int, isStoryRead: Boolean, page: Page, pagePosition: Int,
        openedReason: OpenedReason, mode: PlaybackMode, stories: List<String>, searchInput: SearchInput?,
        muted: Boolean, globalSubtitlesEnabled: Boolean, customMetadata: Map<String, String>?,
    ) = track(
        storyEvent(EventType.OPENED_STORY, story, storyPosition, page, pagePosition, stories, mode, searchInput, muted,
            globalSubtitlesEnabled, customMetadata)
            .copy(openedReason = openedReason.serializedValue, storyReadStatus = if (isStoryRead) "read" else "unread")
    )

    /**
     * Completion adds nothing to the shared fields, so the page and positions are reported exactly
     * as passed in.
     */
    override fun trackCompletedStory(
        story: Story, storyPosition: Int, page: Page, pagePosition: Int, stories: List<String>, mode: PlaybackMode,
        searchInput: SearchInput?, muted: Boolean, globalSubtitlesEnabled: Boolean, customMetadata: Map<String, String>?,
    ) = track(
        storyEvent(EventType.COMPLETED_STORY, story, storyPosition, page, pagePosition, stories, mode, searchInput, muted,
            globalSubtitlesEnabled, customMetadata)
    )

    /**
     * Works like trackOpenedStory but sets no storyReadStatus, so a page opening never reports
     * whether its story was read.
     */
    override fun trackOpenedPage(
        story: Story, storyPosition: Int, page: Page, pagePosition: Int, openedReason: OpenedReason,
        stories: List<String>, mode: PlaybackMode, searchInput: SearchInput?, muted: Boolean,
        globalSubtitlesEnabled: Boolean, customMetadata: Map<String, String>?,
    ) = track(
        storyEvent(EventType.OPENED_PAGE, story, storyPosition, page, pagePosition, stories, mode, searchInput, muted,
            globalSubtitlesEnabled, customMetadata)
            .copy(openedReason = openedReason.serializedValue)
    )

    override fun trackQuizAnswer(
        story: Story, page: Page, quiz: Quiz, quizId: String, questionId: String, answerId: String,
        playbackMode: String, isLastPageOfQuiz: Boolean, previousQuizAnswerCount: Int, stories: List<String>,
        quizAnswers: Map<String, String>?,
    ) {
        // Built directly instead of through storyEvent, so it has no story or page index, search,
        // mute, captions, action or metadata fields. It carries only the story, page and quiz
        // identifiers, the playback mode and the categories.
        val answer = StorytellerUserActivity(
            eventType = EventType.QUIZ_QUESTION_ANSWER,
            storyId = story.id,
            storyTitle = story.titles.internal,
            pageId = page.id,
            pageType = page.type.value,
            triviaQuizId = quizId,
            triviaQuizQuestionId = questionId,
            triviaQuizAnswerId = answerId,
            triviaQuizTitle = quiz.title,
            storyPlaybackMode = playbackMode,
            categories = story.categoryNames,
            tileCategories = stories,
        )
        // The answer is tracked before any completion record, so the daemon controller receives
        // the answer first.
        track(answer)
        // On the quiz's last question the quiz is complete as well.
        if (isLastPageOfQuiz) {
            // The score counts this answer as well, so two earlier answers give a score of 3. The
            // answer id is cleared because this record covers the whole quiz, and every other
            // field is kept from the answer.
            track(answer.copy(eventType = EventType.QUIZ_COMPLETED, triviaQuizAnswerId = null,
                triviaQuizScore = previousQuizAnswerCount + 1))
        }
    }

    /**
     * Extras passed as null stay null in the record. durationViewed is truncated toward zero when
     * it is converted to a Long, so 12.9 becomes 12.
     */
    override fun analyticsEvent(
        eventType: EventType, story: Story, storyPosition: Int, page: Page, pagePosition: Int, stories: List<String>,
        mode: PlaybackMode, searchInput: SearchInput?, muted: Boolean, globalSubtitlesEnabled: Boolean,
        customMetadata: Map<String, String>?, navigationCount: Int?, closedReason: String?, durationViewed: Float?,
    ) = track(
        storyEvent(eventType, story, storyPosition, page, pagePosition, stories, mode, searchInput, muted,
            globalSubtitlesEnabled, customMetadata)
            .copy(pagesViewedCount = navigationCount, dismissedReason = closedReason, durationViewed = durationViewed?.toLong())
    )

    /**
     * The metadata is the first non-null of customMetadata, the page's metadata and the story's
     * metadata, so a caller's map replaces the page's map instead of merging with it. With no
     * searchInput, all three search fields are null. A page without an action gets a null action
     * type, text and url. The copy calls made by callers keep every field set here.
     */
    private fun storyEvent(
        eventType: EventType, story: Story, storyPosition: Int, page: Page, pagePosition: Int, stories: List<String>,
        mode: PlaybackMode, searchInput: SearchInput?, muted: Boolean, globalSubtitlesEnabled: Boolean,
        customMetadata: Map<String, String>?,
    ) = StorytellerUserActivity(
        eventType = eventType,
        storyId = story.id,
        storyTitle = story.titles.internal,
        storyDisplayTitle = story.titles.longDisplay,
        storyIndex = storyPosition,
        storyPageCount = story.pageCount,
        pageId = page.id,
        pageType = page.type.value,
        pageTitle = page.title,
        pageIndex = pagePosition,
        pageHasAction = page.hasAction,
        pageActionType = page.action?.type?.value,
        pageActionText = page.action?.text,
        pageActionUrl = resolveUrl(page.action?.url, page),
        categories = story.categoryNames,
        storytellerCategories = story.categories,
        tileCategories = stories,
        searchTerm = searchInput?.searchQuery,
        searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
        searchFilter = searchInput?.filterSettings?.let(SearchFilterSerializer::serialize),
        storyPlaybackMode = mode.mode,
        eyebrow = story.eyebrow,
        isLive = story.isLive,
        isMuted = muted,
        captionsEnabled = globalSubtitlesEnabled,
        metadata = customMetadata ?: page.metadata ?: story.metadata,
    )

    /**
     * storyEvent reaches UserActivityTracker.actionUrl through this companion to fill
     * pageActionUrl.
     */
    companion object {
        /** The link a page's action leads to, as reported; none for a page without an action. */
        fun resolveUrl(url: String?, page: Page?): String? = UserActivityTracker.actionUrl(url, page)
    }
}
