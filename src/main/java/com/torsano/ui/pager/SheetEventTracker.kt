/*
 * Turns bottom sheet state changes into analytics events for the current story page. A ClosedSheet
 * with a sheet model yields a dismissed-sheet event, and an OpenByStoryteller state yields an
 * opened-sheet event; other states send nothing. Both events are built from the view model's
 * current story and page, the analytics tracker's indexes, categories, mute state and search
 * input, and the sheet's id, height and title.
 */
package com.torsano.ui.pager

import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.stories.StoryCategoryResolver
import com.torsano.domain.usecases.analytics.UserActivityTracker
import com.torsano.ui.search.SearchFilterSerializer

class SheetEventTracker(private val viewModel: StoryPageViewModel) {

    suspend fun track(currentEvent: BottomSheetState) {
        // Only ClosedSheet and OpenByStoryteller reach the analytics call; every other state,
        // OpenByDelegate included, returns without tracking.
        when (currentEvent) {
            is ClosedSheet -> {
                // A closed event without a sheet model has no sheet id, height or title to report,
                // so it is dropped before any lookups.
                val sheetModel = currentEvent.sheetModel ?: return

                val tracker = viewModel.analyticsTracker
                val storyState = viewModel.storyState
                val story = storyState.story
                // The page is read once from its state holder and reused for every field below.
                val page = storyState.currentPage.value

                // Placeholder story or page: nothing to report
                if (story == Story.EMPTY || page == Page.EMPTY) return

                // Indexes come from the tracker's stories state, not from the view model, so they
                // follow that list's ordering.
                val storyIndex = tracker.storiesState.indexOfStory(story)
                val pageIndex = tracker.storiesState.indexOfPage(page)
                // The category list feeds StoryCategoryResolver, which picks the story's current
                // category from it.
                val categoryList = tracker.dataSource.categories.toList()
                // When searchInput() returns null, search term, sort order and filter are all sent
                // as null; a null filterSettings nulls the last two.
                val searchInput = tracker.searchInput()

                // Several fields share a source: storyTitle and containerTitle both take the
                // story's internal title, and pageActionText and actionText both take the action
                // text. Page metadata wins, with story metadata used only when the page's is null.
                // sheetHeight goes through toInt, so a fractional height such as 412.7 is sent as
                // 412.
                tracker.analytics.track(
                    StorytellerUserActivity(
                        type = StorytellerUserActivity.EventType.DISMISSED_SHEET,
                        storyId = story.id,
                        storyIndex = storyIndex,
                        storyTitle = story.titles.internal,
                        storyPageCount = story.pageCount,
                        isMuted = tracker.isMuted,
                        subtitlesEnabled = tracker.subtitleGlobalEnabledUseCase.storage.subtitlesEnabled(),
                        pageId = page.id,
                        pageType = page.type.serializedValue,
                        pageIndex = pageIndex,
                        pageTitle = page.title,
                        pageActionType = page.action?.actionType?.value,
                        pageHasAction = page.hasAction,
                        pageActionText = page.action?.text,
                        pageActionUrl = UserActivityTracker.actionUrl(page.action?.url, page),
                        contentLength = page.duration,
                        actionText = page.action?.text,
                        containerTitle = story.titles.internal,
                        searchTerm = searchInput?.searchQuery,
                        sortOrder = searchInput?.filterSettings?.sortOrder?.serializedValue,
                        searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
                        isLive = story.isLive,
                        categories = story.categoryNames,
                        currentCategory = StoryCategoryResolver.currentCategory(story, categoryList),
                        categoryDetails = story.categories,
                        metadata = page.metadata ?: story.metadata,
                        sheetId = sheetModel.id,
                        sheetHeight = sheetModel.sheetHeight.toInt(),
                        sheetTitle = sheetModel.title,
                        eyebrow = story.eyebrow,
                        customMetadata = tracker.customMetadata,
                    )
                )
            }

            is OpenByStoryteller -> {
                // Unlike the closed case, this state's sheet model is non-null and is used
                // directly.
                val sheetModel = currentEvent.sheetModel

                val tracker = viewModel.analyticsTracker
                val storyState = viewModel.storyState
                val story = storyState.story
                val page = storyState.currentPage.value

                // Placeholder story or page: nothing to report
                if (story == Story.EMPTY || page == Page.EMPTY) return

                // These lookups mirror the closed branch, so both events carry the same context
                // fields.
                val storyIndex = tracker.storiesState.indexOfStory(story)
                val pageIndex = tracker.storiesState.indexOfPage(page)
                val categoryList = tracker.dataSource.categories.toList()
                val searchInput = tracker.searchInput()

                // The opened event adds openedReason, fixed to PAGE_ACTION_BUTTON for this state;
                // the dismissed event carries none.
                tracker.analytics.track(
                    StorytellerUserActivity(
                        type = StorytellerUserActivity.EventType.OPENED_SHEET,
                        storyId = story.id,
                        storyIndex = storyIndex,
                        storyTitle = story.titles.internal,
                        storyPageCount = story.pageCount,
                        isMuted = tracker.isMuted,
                        subtitlesEnabled = tracker.subtitleGlobalEnabledUseCase.storage.subtitlesEnabled(),
                        pageId = page.id,
                        pageType = page.type.serializedValue,
                        pageIndex = pageIndex,
                        pageTitle = page.title,
                        pageActionType = page.action?.actionType?.value,
                        pageHasAction = page.hasAction,
                        pageActionText = page.action?.text,
                        pageActionUrl = UserActivityTracker.actionUrl(page.action?.url, page),
                        contentLength = page.duration,
                        actionText = page.action?.text,
                        containerTitle = story.titles.internal,
                        searchTerm = searchInput?.searchQuery,
                        sortOrder = searchInput?.filterSettings?.sortOrder?.serializedValue,
                        searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
                        openedReason = OpenedReason.PAGE_ACTION_BUTTON.serializedValue,
                        isLive = story.isLive,
                        categories = story.categoryNames,
                        currentCategory = StoryCategoryResolver.currentCategory(story, categoryList),
                        categoryDetails = story.categories,
                        metadata = page.metadata ?: story.metadata,
                        sheetId = sheetModel.id,
                        sheetHeight = sheetModel.sheetHeight.toInt(),
                        sheetTitle = sheetModel.title,
                        eyebrow = story.eyebrow,
                        customMetadata = tracker.customMetadata,
                    )
                )
            }

            is OpenByDelegate -> {

            }

            else -> Unit
        }
    }
}
