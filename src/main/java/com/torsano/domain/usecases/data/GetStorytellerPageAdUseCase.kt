/*
 * Builds a Storyteller ad request for a story page and fetches it through the story ad tracker,
 * returning whatever that fetch gives. The placement code comes from the story category whose
 * externalId equals the first request category, or is empty when none matches. The full category
 * list and the page index go with it. GetPageAdUseCase builds the same request inline on its
 * GoogleAdManager path.
 */
package com.torsano.domain.usecases.data

import com.torsano.data.StoryAdsRepository
import com.torsano.data.StoryAdsTracker
import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story

internal class GetStorytellerPageAdUseCase(
    private val storyAdsRepository: StoryAdsRepository,
) {

    suspend fun requestStorytellerAd(
        story: Story,
        page: Page,
        index: Int,
        requestCategories: List<String> = emptyList(),
    ): Ad? {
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
            adIndex = index,
            itemInfo = itemInfo
        )
        // The repository must be a StoryAdsTracker, or this cast throws ClassCastException.
        return (storyAdsRepository as StoryAdsTracker).fetchPageAd(page, requestInfo)
    }
}
