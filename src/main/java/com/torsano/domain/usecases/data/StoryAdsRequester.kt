/*
 * Requests an ad to place among stories in the pager, built from the story's categories, its id
 * and the pager index. The repository runs the request on its own scope and resumes the suspended
 * caller through the passed continuation. A new call cancels the previous story ad job.
 */
package com.torsano.domain.usecases.data

import com.torsano.data.StoryAdsRepository
import com.torsano.data.StoryAdsTracker
import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.stories.Story
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class StoryAdsRequester(
    private val storyAdsRepository: StoryAdsRepository,
) {
    suspend fun requestStoryAds(
        story: Story,
        indexInPager: Int,
        requestCategories: List<String>,
    ): Ad? =
        suspendCoroutine { continuation ->
            val requestItemInfo = StorytellerAdRequestInfo.ItemInfo(story.categories, story.id)
            val requestedCategory = requestCategories.firstOrNull()
            // Matches the first requested category against the story's categories by externalId;
            // when none matches, the placement code passed on is empty.
            val desiredCategory = requestItemInfo.categories.distinct().firstOrNull { category ->
                category.externalId == requestedCategory
            }
            val info = StorytellerAdRequestInfo.StoriesAdRequestInfo(
                desiredCategory?.placementDto?.code ?: "",
                requestCategories,
                indexInPager,
                requestItemInfo,
            )
            val repository = storyAdsRepository as StoryAdsTracker
            // Only the latest story ads request is kept running
            val job = repository.scope.launch {
                repository.requestItemWithAds(info, continuation, story)
            }
            // Cancelling comes after launching the new job, while the stored reference still
            // points at the prior one.
            repository.storyAdsJob?.cancel()
            repository.storyAdsJob = job
        }
}
