/*
 * Builds between-clips ad analytics events from the current clip, search and feed context and
 * sends them through the given manager. There are two kinds of event: an ad opportunity and an ad
 * that failed to load. Each function casts the manager to AdEventTracker and returns early when
 * the global ad-tracking flag is off. Otherwise it emits one StorytellerUserActivity through
 * trackActivity, then records the matching AdEventReason for the player session. Both events carry
 * the same context fields, and the failure event adds network, ad unit and load-duration details.
 */
package com.torsano.domain.usecases.analytics

import com.torsano.Storyteller
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.ads.AdDetails
import com.torsano.remote.dtos.PageType
import com.torsano.ui.search.SearchFilterSerializer
import com.torsano.ui.search.SearchInput

/**
 * Holds no state; every event value comes from the parameters, the shared tracking flag or fixed
 * strings.
 */
internal object AdTrackingEvents {

  /**
   * Emits an AD_OPPORTUNITY analytics event for a between-clips ad slot and records the
   * opportunity for the player session. Does nothing while ad tracking is disabled.
   */
  fun trackAdOpportunity(
    manager: ClipAdsAnalyticsManager,
    clipId: String?,
    playerSessionId: String,
    adRequestId: String,
    adSlotType: String,
    adId: String?,
    searchInput: SearchInput?,
    adDetails: AdDetails?,
    pageType: PageType,
    clipFeedType: ClipKey.Type,
    clipPosition: Int,
    categories: List<StorytellerCategory>?,
    adIndex: Int,
    isAutoPlay: Boolean,
    adPosition: Int?,
    extraData: Map<String, Any?>?
  ) {
    // The cast is unchecked and runs before the flag check, so the manager must implement
    // AdEventTracker even when tracking is off; otherwise a ClassCastException is thrown.
    val tracker = manager as AdEventTracker
    // The flag is read on every call, and when it is false neither the activity event nor the
    // session record is produced.
    if (!Storyteller.isAdTrackingEnabled.get()) return
    // adPosition becomes opportunityNumber while adIndex is passed through unchanged, and
    // categories go out both as names and as full objects. Metadata drops null values and
    // stringifies the rest, so {"a" to 1, "b" to null} becomes {"a" to "1"}, and a null extraData
    // gives null metadata.
    tracker.trackActivity(
        StorytellerUserActivity(
            eventType = StorytellerUserActivity.EventType.AD_OPPORTUNITY,
            adSourceType = "clips",
            adPlacement = "Between Clips",
            adType = adDetails?.value,
            adTitle = "Between Clips",
            opportunityNumber = adPosition,
            playerSessionId = playerSessionId,
            adRequestId = adRequestId,
            adSlotType = adSlotType,
            clipId = clipId,
            searchTerm = searchInput?.searchQuery,
            searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
            searchFilter = searchInput?.filterSettings?.let {
              // A null searchInput leaves the search term, sort and filter all null.
              SearchFilterSerializer.serialize(it)
            },
            pageType = pageType.value,
            clipFeedType = clipFeedType.analyticName,
            categories = categories?.map { it.name },
            adId = adId,
            storytellerCategories = categories,
            clipFeedPosition = clipPosition,
            isAutoPlay = isAutoPlay,
            adIndex = adIndex,
            metadata = extraData?.filterValues { it != null }?.mapValues { it.value.toString() },
        )
    )
    // The session record is written only after the activity event, with the last three arguments
    // left null.
    tracker.recordSessionEvent(playerSessionId, AdEventReason.OPPORTUNITY, adId, clipFeedType, null, null, null)
  }

  /**
   * Emits an AD_FAILED_TO_LOAD analytics event for a between-clips ad slot, including the
   * ad network error details, and records the failure for the player session. Does nothing
   * while ad tracking is disabled.
   */
  fun trackAdFailedToLoad(
    manager: ClipAdsAnalyticsManager,
    clipId: String?,
    playerSessionId: String,
    adRequestId: String,
    adSlotType: String,
    adSource: String?,
    adNetworkErrorCode: Int?,
    adFormat: String?,
    adNetworkId: String?,
    networkErrorCode: String?,
    networkErrorMessage: String?,
    adUnitName: String?,
    adUnitId: String?,
    loadDurationMs: Long?,
    adId: String?,
    searchInput: SearchInput?,
    adDetails: AdDetails?,
    pageType: PageType,
    clipFeedType: ClipKey.Type,
    clipPosition: Int,
    categories: List<StorytellerCategory>?,
    adIndex: Int,
    isAutoPlay: Boolean,
    adPosition: Int?,
    extraData: Map<String, Any?>?
  ) {
    val tracker = manager as AdEventTracker
    if (!Storyteller.isAdTrackingEnabled.get()) return
    // This event carries the same context fields as the opportunity event, plus adSource as
    // adNetwork and loadDurationMs as adLoadDurationMs.
    tracker.trackActivity(
        StorytellerUserActivity(
            eventType = StorytellerUserActivity.EventType.AD_FAILED_TO_LOAD,
            adSourceType = "clips",
            adPlacement = "Between Clips",
            adType = adDetails?.value,
            adTitle = "Between Clips",
            opportunityNumber = adPosition,
            playerSessionId = playerSessionId,
            adRequestId = adRequestId,
            adSlotType = adSlotType,
            clipId = clipId,
            searchTerm = searchInput?.searchQuery,
            searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
            searchFilter = searchInput?.filterSettings?.let {
              SearchFilterSerializer.serialize(it)
            },
            pageType = pageType.value,
            clipFeedType = clipFeedType.analyticName,
            categories = categories?.map { it.name },
            adId = adId,
            storytellerCategories = categories,
            clipFeedPosition = clipPosition,
            isAutoPlay = isAutoPlay,
            adIndex = adIndex,
            metadata = extraData?.filterValues { it != null }?.mapValues { it.value.toString() },
            adNetwork = adSource,
            adNetworkErrorCode = adNetworkErrorCode,
            adFormat = adFormat,
            adNetworkId = adNetworkId,
            networkErrorCode = networkErrorCode,
            networkErrorMessage = networkErrorMessage,
            adUnitName = adUnitName,
            adUnitId = adUnitId,
            adLoadDurationMs = loadDurationMs,
        )
    )
    // The failure is recorded after the event has been emitted, just as the opportunity is.
    tracker.recordSessionEvent(playerSessionId, AdEventReason.FAILED_TO_LOAD, adId, clipFeedType, null, null, null)
  }

}
