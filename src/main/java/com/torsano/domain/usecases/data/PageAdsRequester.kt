/*
 * Requests an ad for a page of a story. It builds request info from the story's categories, its id
 * and the pager index, then hands it with the coroutine continuation to the repository, which
 * resumes the caller with the ad. Each call cancels the previous page ad job held on the
 * repository.
 */
package com.torsano.domain.usecases.data

import com.torsano.data.StoryAdsRepository
import com.torsano.data.StoryAdsTracker
import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

internal class PageAdsRequester(
    private val storyAdsRepository: StoryAdsRepository,
) {
    suspend fun requestPageAds(
        story: Story,
        page: Page?,
        indexInPager: Int,
        requestCategories: List<String>,
    ): Ad? =
        suspendCoroutine { continuation ->
            val requestedCategory = requestCategories.firstOrNull()
            val requestItemInfo = StorytellerAdRequestInfo.ItemInfo(story.categories, story.id)
            // Picks the story category whose externalId equals the first requested category; with
            // an empty request list the comparison is against null, and with no match the
            // placement code is empty.
            val desiredCategory = requestItemInfo.categories.distinct().firstOrNull { category ->
                category.externalId == requestedCategory
            }
            val info = StorytellerAdRequestInfo.StoriesAdRequestInfo(
                desiredCategory?.placementDto?.code ?: "",
                requestCategories,
                indexInPager,
                requestItemInfo,
            )
            // The repository must also be a StoryAdsTracker, or this cast throws
            // ClassCastException.
            val repository = storyAdsRepository as StoryAdsTracker
            // Only the latest page ads request is kept running
            val job = repository.scope.launch {
                repository.requestPageAds(info, page, continuation)
            }
            // The old job is read and cancelled after the new one is launched and before its
            // reference is overwritten.
            repository.pageAdsJob?.cancel()
            repository.pageAdsJob = job
        }
}
