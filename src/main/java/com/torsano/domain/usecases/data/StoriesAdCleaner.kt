/*
 * Removes ad stories and ad pages from the pager view model's shared state, sparing what the user
 * is on. Both ad lists are snapshotted up front. Ad stories are then dropped from pagerStories,
 * storyPagerItems and storiesData. Each remaining ad page is cut from its owning story, which is
 * refreshed and written back.
 */
package com.torsano.domain.usecases.data

import com.torsano.data.StoryPagerViewModel
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import kotlinx.coroutines.flow.update

internal class StoriesAdCleaner(
    private val storiesDataModel: StoryPagerViewModel,
) {
    /**
     * Removes all ad stories and ad pages from the pager, except the active story,
     * the active page and the first page of the active story when it is an ad.
     */
    fun clearAdContent(activeStory: Story?, activePage: Page?) {
        val allAdStories = storiesDataModel.pagerStories.value.filter { it.isAd }
        // Snapshotted before any removal, so ad pages of the ad stories removed below are still
        // listed, but they then find no owner and are skipped.
        val allAds = storiesDataModel.pagerStories.value.flatMap { it.pages }.filter { it.isAd }

        // Set only when the active story is itself an ad, so its opening page survives alongside
        // the active page.
        val currentStoryFirstPage = if (activeStory?.isAd == true) activeStory.pages.firstOrNull() else null
        allAdStories.filterNot { it.id == activeStory?.id }.forEach { story ->
            val storyId = story.id
            storiesDataModel.pagerStories.update { currentStories ->
                currentStories.filter { it.id != storyId }
            }
            storiesDataModel.storyPagerItems.update { currentStories ->
                currentStories.filter { it.story.id != storyId }
            }
            storiesDataModel.storiesData.remove(storyId)
        }

        allAds.filterNot { it.id == activePage?.id || it.id == currentStoryFirstPage?.id }.forEach { page ->
            val pageId = page.id
            val ownerStory = storiesDataModel.pagerStories.value.firstOrNull { story ->
                story.pages.any { it.id == pageId }
            }
            if (ownerStory != null) {
                val removedAtIndex = ownerStory.pages.indexOfFirst { it.id == pageId }
                val remainingPages = ownerStory.pages.filterNot { it.id == pageId }
                val storyData = storiesDataModel.storiesData[ownerStory.id]
                // When the removed ad is the current page, move on to the page that followed it
                if (storyData != null && storyData.activePage.value.id == pageId) {
                    // Takes the page after the ad from the list as it was before removal; e.g. an
                    // ad at index 2 of 4 makes index 3 active, while a last-position ad yields
                    // null and leaves the active page unchanged.
                    ownerStory.pages.getOrNull(removedAtIndex + 1)?.let { nextPageAfterAd ->
                        storyData.activePage.value = nextPageAfterAd
                    }
                }
                // The story's pages are replaced on the same object, then refreshed and swapped
                // into pagerStories so that it holds the updated story.
                ownerStory.pages = remainingPages
                storiesDataModel.refreshStoryPages(ownerStory)
                storiesDataModel.pagerStories.update { currentStories ->
                    currentStories.map { if (it.id == ownerStory.id) ownerStory else it }
                }
            }
        }
    }
}
