package com.torsano.data

import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.StorytellerModule
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launch block of a page ad request: loads the ad for [page] from the ad [modules] and
 * resumes [continuation] with it (null when none loads).
 */
internal class FetchStoryAdCoroutine(
    private val tracker: StoryAdsTracker,
    private val page: Page,
    private val story: Story,
    private val requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
    private val adRequestId: String,
    private val modules: List<StorytellerModule>,
    private val continuation: Continuation<Ad?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracker.loadStoryAd(story, requestInfo, adRequestId, modules, continuation, page)
    }
}
