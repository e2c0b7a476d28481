package com.torsano.domain.usecases.data

import com.torsano.data.StoryAdsRepository
import com.torsano.data.StoryAdsTracker
import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.stories.Story

/**
 * Fetches a Storyteller ad to show as a story after [Story] (the between-stories placement).
 */
class GetStorytellerAdsBetweenStoriesUseCase internal constructor(
    private val storyAdsRepository: StoryAdsRepository,
) {

    /**
     * [position] is the ad's index among the stories. The placement code comes from the first
     * story category whose externalId equals the first request category, empty when none does.
     */
    suspend fun getAdForStory(story: Story, position: Int, requestCategories: List<String>): Ad? {
        val itemInfo = StorytellerAdRequestInfo.ItemInfo(
            categories = story.categories,
            contentId = story.id
        )
        val trackingCode = itemInfo.categories
            .distinct()
            .firstOrNull { it.externalId == requestCategories.firstOrNull() }
            ?.placementDto
            ?.code.orEmpty()
        val requestInfo = StorytellerAdRequestInfo.StoriesAdRequestInfo(
            placement = trackingCode,
            categories = requestCategories,
            adIndex = position,
            itemInfo = itemInfo
        )
        // The cast throws ClassCastException if the repository is not a StoryAdsTracker.
        return (storyAdsRepository as StoryAdsTracker).fetchStoryAd(story, requestInfo)
    }
}
