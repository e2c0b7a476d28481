/*
 * Turns index-based and next/previous navigation into changes of the active story or page in a
 * StoryPagerViewModel. When a request flow has collectors, the change is emitted for them to carry
 * out; with none, the view model's state is set directly. goToNext and goToPrevious step to the
 * adjacent page, then to the adjacent story, and at either end emit an advance or rewind request.
 * Listeners can halt forward navigation while a quiz question is still open.
 */
package com.torsano.data

import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.pager.pages.QuizPageFragment
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class StoryNavigator(val storiesDataModel: StoryPagerViewModel) {

    /**
     * With no replay, only current collectors see a request; once 8192 are buffered, the oldest is
     * discarded rather than the new one refused.
     */
    private val _pageChangeRequestFlow = MutableSharedFlow<PageChangeRequest>(
        replay = 0,
        extraBufferCapacity = 8192,
        BufferOverflow.DROP_OLDEST
    )
    /**
     * Typed Any because it carries story change, advance and rewind requests.
     */
    private val _storyChangeRequestFlow = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 8192,
        BufferOverflow.DROP_OLDEST
    )

    val pageChangeRequests = _pageChangeRequestFlow.asSharedFlow()
    val storyChangeRequests = _storyChangeRequestFlow.asSharedFlow()

    val listeners = mutableSetOf<NavigationInterceptor>()

    /**
     * Story.EMPTY stands in when no story is active, so the page lookups below still run.
     */
    private val currentStory: Story
        get() = storiesDataModel.activeStory.value ?: Story.EMPTY


    fun openStory(index: Int, openedReason: OpenedReason) {
        // index must be valid for pagerStories, or the lookup throws.
        val story = storiesDataModel.pagerStories.value[index]

        // With no collector nothing would act on a request, so the active story is switched here.
        if (_storyChangeRequestFlow.subscriptionCount.value == 0) {
            storiesDataModel.changeActiveStory(story, animated = true)
            return
        }
        // check throws IllegalStateException naming the story id and reason if tryEmit returns
        // false.
        check(
            _storyChangeRequestFlow.tryEmit(
                StoryChangeRequest(story, openedReason, force = true)
            )
        ) {
            "Could not emit _storyChangeRequestFlow storyId=${story.id} openedReason=$openedReason"
        }
    }

    fun openPage(index: Int, openedReason: OpenedReason) {
        val page = currentStory.pages[index]

        // With no collector, the page is set on the current story's state, falling back to
        // NO_STORY_DATA when it has no entry.
        if (_pageChangeRequestFlow.subscriptionCount.value == 0) {
            (storiesDataModel.storiesData[currentStory.id] ?: StoryPageState.NO_STORY_DATA)
                .activePage.value = page
            return
        }
        check(
            _pageChangeRequestFlow.tryEmit(
                PageChangeRequest(page, openedReason)
            )
        ) {
            "Could not emit _pageChangeRequestFlow pageId=${page.id} openedReason=$openedReason"
        }
    }

    fun goToNext(openedReason: OpenedReason) {
        // An unanswered quiz question is timed out instead of moving on
        for (listener in listeners) {
            // The first listener whose question is unanswered and not in summary gets a timeout,
            // and this call then navigates nowhere.
            val quizFragment = listener as QuizPageFragment
            if (!quizFragment.quizViewModel.isAnswered() && !quizFragment.quizViewModel.summary) {
                quizFragment.quizViewModel.timeoutQuestion()
                return
            }
        }

        // Gives -1 when the active page id matches no page of the current story.
        val currentPageIndex = currentStory.pages.indexOfFirst { page ->
            page.id == (storiesDataModel.storiesData[currentStory.id] ?: StoryPageState.NO_STORY_DATA).activePage.value.id
        }
        // With 3 pages, index 1 opens page 2; index 2 or -1 moves to story level.
        val hasNextPage =
            currentPageIndex < currentStory.pages.lastIndex && currentPageIndex >= 0
        if (hasNextPage) {
            openPage(currentPageIndex + 1, openedReason)
        } else {
            val storyIndex = storiesDataModel.pagerStories.value.indexOfFirst {
                it.id == currentStory.id
            }
            // If the current story is missing, storyIndex is -1 and story 0 opens whenever the
            // list is non-empty.
            val hasNextStory = storyIndex < storiesDataModel.pagerStories.value.lastIndex
            if (hasNextStory) {
                openStory(storyIndex + 1, openedReason)
            } else {
                // At the last story an advance request is emitted; its tryEmit result is not
                // checked.
                _storyChangeRequestFlow.tryEmit(
                    StoryAdvanceRequest(
                        openedReason,
                        true
                    )
                )
            }
        }
    }

    fun goToPrevious(openedReason: OpenedReason) {
        val currentPageIndex = currentStory.pages.indexOfFirst { page ->
            page.id == (storiesDataModel.storiesData[currentStory.id] ?: StoryPageState.NO_STORY_DATA).activePage.value.id
        }
        // With 3 pages, index 2 opens page 1; index 0 or -1 moves to story level.
        val hasPreviousPage =
            currentPageIndex <= currentStory.pages.lastIndex && currentPageIndex > 0
        if (hasPreviousPage) {
            openPage(currentPageIndex - 1, openedReason)
        } else {
            val storyIndex = storiesDataModel.pagerStories.value.indexOfFirst {
                it.id == currentStory.id
            }
            // An index of -1 or 0 means no earlier story, so a rewind request is emitted.
            val hasPreviousStory = storyIndex > 0
            if (hasPreviousStory) {
                openStory(storyIndex - 1, openedReason)
            } else {
                _storyChangeRequestFlow.tryEmit(
                    StoryRewindRequest(
                        openedReason,
                        isScrollNavigation = true,
                        passive = false
                    )
                )
            }
        }
    }
}
