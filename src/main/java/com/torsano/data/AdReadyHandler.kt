/*
 * Handles an ad that loaded for a story. It reports the load and binds paid events on the tracker
 * host, then converts the ad to an entity and resumes the waiting coroutine with it.
 */
package com.torsano.data

import android.view.View
import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.entities.ads.StorytellerAd
import com.torsano.domain.entities.ads.StorytellerStandardAd
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.settings.entities.ActionType
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AdReadyHandler(
    private val host: StoryAdsTracker,
    private val story: Story,
    private val page: Page?,
    private val requestInfo: StorytellerAdRequestInfo.StoriesAdRequestInfo,
    private val placement: String,
    private val adContext: AdContext,
    private val continuation: Continuation<Ad?>
) {
    fun invoke(ad: StorytellerAd) {
        // A native ad supplies its native view and a banner ad its banner view. Any other kind of
        // ad, or a missing view, leaves adView null.
        val adView: View? = (ad.standardAd as? StorytellerStandardAd.NativeStandardAd)?.nativeAdView
            ?: (ad.standardAd as? StorytellerStandardAd.BannerStandardAd)?.bannerAdView

        host.trackAdLoaded(
            story = story,
            page = page,
            adRequestInfo = requestInfo,
            placement = placement,
            ad = ad,
            isMuted = adContext.isMuted,
            adDurationSeconds = ad.duration,
            categories = story.categories,
            adView = adView
        )

        host.bindPaidEvents(
            storytellerAd = ad,
            story = story,
            page = page,
            adRequestInfo = requestInfo,
            placement = placement,
            adContext = adContext
        )

        // This resume comes last, so tracking and paid-event binding finish before the waiting
        // caller continues. invoke must run at most once, because a continuation cannot be resumed
        // twice.
        continuation.resume(
            with(host) {
                // isOnboardingAd is true exactly when a page was given, and storyId takes the page
                // id or null. An ad without an action defaults to ActionType.WEB.
                ad.toAdEntity(
                    isOnboardingAd = page != null,
                    id = story.id,
                    storyId = page?.id,
                    storyCategories = story.categories,
                    actionType = ad.storytellerAdAction?.type ?: ActionType.WEB,
                    adIndex = requestInfo.adIndex
                )
            }
        )
    }
}
