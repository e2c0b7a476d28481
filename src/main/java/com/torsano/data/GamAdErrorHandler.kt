/*
 * Handles a failed page ad request. It logs the error with the module and page id, reports the
 * failure to the tracker host, and resumes the waiting coroutine with null so it carries on
 * without an ad.
 */
package com.torsano.data

import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.StorytellerAdLoadError
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.ads.ports.StorytellerModule
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.data.platform.logD
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GamAdErrorHandler(
    private val host: StoryAdsTracker,
    private val module: StorytellerModule,
    private val page: Page,
    private val story: Story,
    private val requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
    private val placement: String,
    private val adContext: AdContext,
    private val continuation: Continuation<Ad?>
) {
    fun invoke(error: StorytellerAdLoadError) {
        host.logger.logD("[$module] Error fetching page gam ad for page ${page.id}. error: \"${error.adErrorMessage}\"", tag= "StorytellerGamLogger")

        host.trackAdFailedToLoad(
            story = story,
            page = page,
            adRequestInfo = requestInfo,
            placement = placement,
            error = error,
            isMuted = adContext.isMuted,
            categories = story.categories
        )

        // This resume comes last, so logging and tracking finish first. A null result means no ad,
        // and invoke must run at most once for this continuation.
        continuation.resume(null)
    }
}
