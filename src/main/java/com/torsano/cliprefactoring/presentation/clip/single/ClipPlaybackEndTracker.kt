/*
 * Handles the end of one playback loop of the current clip, reading everything it reports from the
 * shared ClipViewModel at the moment it is invoked. Being a () -> Unit, it is called with no
 * arguments and returns nothing. It first clears the four ad flags and then stops for live clips.
 * Ad clips are reported through trackAdOpened, and all other clips are logged as a COMPLETED_LOOP
 * user activity whose completion type comes from the clip completion tracker.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.usecases.analytics.AdEventTracker
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker
import com.torsano.ui.common.orZero
import com.torsano.ui.search.SearchFilterSerializer

/**
 * Runs when a clip has played through once.
 *
 * Resets the ad flags and, unless the clip is live, reports the finished loop:
 * ad clips go to [AdEventTracker], other clips are logged as a `COMPLETED_LOOP`
 * user activity through [ClipAnalyticsTracker].
 */
class ClipPlaybackEndTracker(
    val state: ClipViewModel
) : () -> Unit {
    /**
     * The order matters here: the flag reset runs before the live check, so live clips also get
     * their ad flags cleared even though nothing is reported for them.
     */
    override fun invoke() {
        // Reset ad-specific flags so the next ad clip (if any) starts fresh.
        state.isAdPaused = false
        state.isAdLoaded = false
        state.isAdClicked = false
        state.isAdCompleted = false

        // Live clips end here with no analytics event of either kind.
        if (state.clip.isLive) return
        // For ad clips the creative id falls back from the native ad view to the banner ad view,
        // and a null duration is reported as an ad run time of 0.
        if (state.clip.isAd) {
            (state.clipAdsAnalyticsManager as AdEventTracker).trackAdOpened(
                lastViewedNonAdClipId = state.clip.lastViewedNonAdClipId,
                title = state.clip.title,
                adId = state.clip.adId,
                crid = state.clip.standardAdMetaData?.nativeAd?.nativeAdView
                    ?: state.clip.standardAdMetaData?.bannerAd?.bannerAdView,
                adRunTime = state.clip.duration.orZero().toLong(),
                isCtaButtonPresent = state.clip.primaryAction != null,
                ctaText = state.clip.primaryAction?.text,
                ctaLink = state.clip.primaryAction?.url,
                ctaDomain = state.clipKey.collection,
                vastTrackingUrls = state.clip.trackingPixels,
                searchQuery = state.searchInput,
                ctaType = state.clip.primaryAction?.type?.name,
                adFormat = state.clip.standardAdMetaData?.adFormat,
                googleAdResponseId = state.clip.standardAdMetaData?.googleAdResponseId,
                pageId = state.clip.pageType,
                clipViewType = state.clipKey.type,
                position = state.clip.currentPosition,
                categories = state.clip.categories,
                feedIndex = state.feedIndex,
                isAudioAllowed = state.isAudioAllowed(),
                adIndex = state.clip.adIndex,
                analyticsParams = state.analyticsParams,
                adSource = state.clip.standardAdMetaData?.responseInfo?.adSource,
            )
        } else {
            // These locals are each read once from state and reused below, so the event describes
            // the view model as it was when the loop ended.
            val clip = state.clip
            val currentPosition = clip.currentPosition
            val collection = state.clipKey.collection
            val searchInput = state.searchInput
            val clipFeedType = state.clipKey.type
            val feedIndex = state.feedIndex
            val captionEnabled = state.clip.captionEnabled
            val isAudioOn = state.isAudioAllowed()
            // A worked example: with durationMs 60000 the threshold is 57000. A scrub to 57500
            // whose lastScrubTimeMs is 1500 ms before now gives scrubbed, while the same scrub
            // 2500 ms ago, or a scrub to 56000, gives natural. The durationMs > 0 check matters
            // because a zero duration would make the threshold 0, and every scrub position would
            // pass.
            val completionTracker = state.clipCompletionTracker
            // A loop that ends within two seconds of a scrub to at least 95% of the clip counts as scrubbed.
            val completionType =
                if (System.currentTimeMillis() - completionTracker.lastScrubTimeMs <= 2000L &&
                    completionTracker.durationMs > 0L &&
                    completionTracker.scrubPositionMs >= completionTracker.durationMs * 0.95f
                ) {
                    "scrubbed"
                } else {
                    "natural"
                }
            // The completed-loop event marks the clip as opened by a loop and passes
            // analyticsParams through unchanged. A null primary action leaves every action field
            // null and clipHasAction false. Missing secondary action texts and urls become empty
            // strings, so the three secondary lists always have one entry per secondary action.
            val analyticsParams = state.analyticsParams
            (state.clipAnalyticsManager as ClipAnalyticsTracker).logUserActivity(
                StorytellerUserActivity(
                    eventType = StorytellerUserActivity.EventType.COMPLETED_LOOP,
                    isAudioOn = isAudioOn,
                    clipId = clip.id,
                    clipTitle = clip.title,
                    clipIndex = currentPosition,
                    clipActionType = clip.primaryAction?.type?.analyticsValue,
                    clipHasAction = clip.primaryAction != null,
                    clipActionUrl = clip.primaryAction?.url?.let { ClipAnalyticsTracker.resolveActionUrl(it, clip) },
                    clipActionText = clip.primaryAction?.text,
                    clipHasSecondaryActions = clip.secondaryActions.isNotEmpty(),
                    clipSecondaryActionTexts = clip.secondaryActions.map { it.text ?: "" },
                    clipSecondaryActionUrls = clip.secondaryActions.map { it.url ?: "" },
                    clipSecondaryActionTypes = clip.secondaryActions.map { it.type.analyticsValue },
                    clipFeedType = clipFeedType.analyticName,
                    clipFeedIndex = feedIndex,
                    captionsEnabled = captionEnabled,
                    completionType = completionType,
                    duration = clip.duration?.toLong(),
                    clipActionId = clip.primaryAction?.id,
                    searchQuery = searchInput?.searchQuery,
                    searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
                    searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
                    openedReason = OpenedReason.LOOP.serializedValue,
                    isLive = clip.isLive,
                    categories = clip.navigableCategories,
                    collection = collection,
                    categoryDetails = clip.categories,
                    metadata = clip.metadata,
                    eyebrow = clip.eyebrow,
                    analyticsParams = analyticsParams,
                )
            )
        }
    }

}
