/*
 * Turns clip-feed ad lifecycle callbacks into analytics events and keeps a running per-session ad
 * summary. Each track method first checks the global ad-tracking flag, then builds a
 * StorytellerUserActivity and hands it to the inherited trackActivity. Opening an ad also fires
 * the matching tracking pixel. The requested, loaded and paid callbacks also update counters in a
 * summary record stored through PreferenceService. That record is reported as one
 * AD_SESSION_SUMMARY event and then cleared, either through onSdkInitialized or a direct call to
 * reportAndResetSessionSummary.
 */
package com.torsano.domain.usecases.analytics

import android.view.View
import com.torsano.Storyteller
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.data.interactions.daemons.InteractionsDaemonController
import com.torsano.data.interactions.InteractionService
import com.torsano.data.storage.PreferenceService
import com.torsano.data.storage.UserIdentityRepository
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.StorytellerUserActivity.EventType
import com.torsano.domain.entities.TrackingActivity
import com.torsano.domain.entities.ads.AdDetails
import com.torsano.domain.entities.ads.AdFormat
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.PageType
import com.torsano.ui.search.SearchFilterSerializer
import com.torsano.ui.search.SearchInput

/**
 * The user, interaction and daemon dependencies go only to AnalyticsTracker, which supplies
 * trackActivity and trackPixel. preferenceService is kept because the session summary lives in
 * preferences rather than in a field, so counts survive until the next report.
 */
class AdEventTracker internal constructor(
    userService: UserIdentityRepository,
    interactionService: InteractionService,
    interactionsDaemonController: InteractionsDaemonController,
    private val preferenceService: PreferenceService,
) : AnalyticsTracker(interactionService, userService, interactionsDaemonController),
    AdEventReporting, ClipAdsAnalyticsManager {

    /**
     * A summary left from an earlier session (it is kept in PreferenceService) is reported once the
     * SDK is initialized.
     */
    override fun onSdkInitialized() {
        // The stored summary is cleared here even when it is not reported because all its counters
        // are zero or ad tracking is off.
        reportAndResetSessionSummary()
    }

    /**
     * Of the track methods, this is the only one that dispatches a tracking pixel, and the only
     * one that sets openedReason, which is always SWIPE.
     */
    override fun trackAdOpened(
        sessionId: String?,
        adTitle: String?,
        adId: String?,
        view: View?,
        duration: Long?,
        isSkippable: Boolean,
        ownerId: String?,
        placementId: String?,
        clipId: String?,
        adUnitId: String?,
        trackingPixels: List<TrackingPixel>,
        searchInput: SearchInput?,
        adFormat: AdFormat?,
        googleAdResponseId: String?,
        pageType: PageType,
        clipFeedType: ClipKey.Type,
        clipFeedPosition: Int,
        clipCategories: List<StorytellerCategory>?,
        clipCategoryPosition: Int,
        isMuted: Boolean,
        adIndex: Int?,
        clipProperties: Map<String, String>?,
        collection: String?,
    ) {
        // Returning here means that neither the event nor the tracking pixel goes out while ad
        // tracking is disabled.
        if (Storyteller.isAdTrackingEnabled.get().not()) return
        // adSourceType, adPlacement and adSlotPositionDetails are fixed strings for every clip ad
        // event, and isLive is always false. Search fields stay null without a searchInput, and
        // searchFilter is serialized only when filterSettings exist. Category names are sent flat
        // in categories alongside the full objects in storytellerCategories.
        val event = StorytellerUserActivity(
            eventType = EventType.OPENED_AD,
            view = view,
            isMuted = isMuted,
            sessionId = sessionId,
            clipFeedPosition = clipFeedPosition,
            ownerId = ownerId,
            isSkippable = isSkippable,
            clipId = clipId,
            placementId = placementId,
            clipFeedType = clipFeedType.analyticName,
            clipCategoryPosition = clipCategoryPosition,
            pageType = pageType.value,
            duration = duration,
            searchTerm = searchInput?.searchQuery,
            searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
            searchFilter = searchInput?.filterSettings?.let(SearchFilterSerializer::serialize),
            openedReason = OpenedReason.SWIPE.serializedValue,
            isLive = false,
            adId = adId,
            adTitle = adTitle,
            adSourceType = "clips",
            adFormat = adFormat?.value,
            adResponseIdentifier = googleAdResponseId,
            adPlacement = "Between Clips",
            adSlotPositionDetails = "Between Clips",
            adIndex = adIndex,
            collection = collection,
            categories = clipCategories?.map(StorytellerCategory::name),
            adUnitId = adUnitId,
            storytellerCategories = clipCategories,
            metadata = clipProperties
        )
        // The activity is recorded before the pixel. A missing pixel therefore never stops the
        // analytics event.
        trackActivity(event)
        // Only a pixel whose eventType is OPENED_AD qualifies. Pixels for other event types in the
        // same list are ignored here.
        dispatchTrackingPixel(EventType.OPENED_AD, trackingPixels)
    }

    /**
     * Builds the same payload as trackAdOpened but with SKIPPED_AD, no openedReason and no pixel
     * dispatch.
     */
    override fun trackAdSkipped(
        sessionId: String?,
        adTitle: String?,
        adId: String?,
        view: View?,
        duration: Long?,
        isSkippable: Boolean,
        ownerId: String?,
        placementId: String?,
        clipId: String?,
        adUnitId: String?,
        searchInput: SearchInput?,
        adFormat: AdFormat?,
        googleAdResponseId: String?,
        pageType: PageType,
        clipFeedType: ClipKey.Type,
        clipFeedPosition: Int,
        clipCategories: List<StorytellerCategory>?,
        clipCategoryPosition: Int,
        isMuted: Boolean,
        adIndex: Int?,
        clipProperties: Map<String, String>?,
        collection: String?,
    ) {
        // Skips are not counted in the session summary, even when tracking is enabled.
        if (Storyteller.isAdTrackingEnabled.get().not()) return
        val event = StorytellerUserActivity(
            eventType = EventType.SKIPPED_AD,
            view = view,
            isMuted = isMuted,
            sessionId = sessionId,
            clipFeedPosition = clipFeedPosition,
            ownerId = ownerId,
            isSkippable = isSkippable,
            clipId = clipId,
            placementId = placementId,
            clipFeedType = clipFeedType.analyticName,
            clipCategoryPosition = clipCategoryPosition,
            pageType = pageType.value,
            duration = duration,
            searchTerm = searchInput?.searchQuery,
            searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
            searchFilter = searchInput?.filterSettings?.let(SearchFilterSerializer::serialize),
            isLive = false,
            adId = adId,
            adTitle = adTitle,
            adSourceType = "clips",
            adFormat = adFormat?.value,
            adResponseIdentifier = googleAdResponseId,
            adPlacement = "Between Clips",
            adSlotPositionDetails = "Between Clips",
            adIndex = adIndex,
            collection = collection,
            categories = clipCategories?.map(StorytellerCategory::name),
            adUnitId = adUnitId,
            storytellerCategories = clipCategories,
            metadata = clipProperties
        )
        trackActivity(event)
    }

    /**
     * There is no view or duration here. The advertiser name fills both advertiserName and
     * adTitle, and placementId is sent twice, also as actionPlacementId.
     */
    override fun trackAdActionTapped(
        sessionId: String?,
        advertiserName: String,
        adId: String?,
        isSkippable: Boolean,
        ownerId: String?,
        placementId: String?,
        clipId: String?,
        adUnitId: String?,
        searchInput: SearchInput?,
        adFormat: AdFormat?,
        googleAdResponseId: String?,
        pageType: PageType,
        clipFeedType: ClipKey.Type,
        clipFeedPosition: Int,
        clipCategories: List<StorytellerCategory>?,
        clipCategoryPosition: Int,
        isMuted: Boolean,
        adIndex: Int?,
        clipProperties: Map<String, String>?,
        collection: String?,
    ) {
        if (Storyteller.isAdTrackingEnabled.get().not()) return
        val event = StorytellerUserActivity(
            eventType = EventType.AD_ACTION_BUTTON_TAPPED,
            isMuted = isMuted,
            sessionId = sessionId,
            clipFeedPosition = clipFeedPosition,
            ownerId = ownerId,
            isSkippable = isSkippable,
            clipId = clipId,
            placementId = placementId,
            clipFeedType = clipFeedType.analyticName,
            clipCategoryPosition = clipCategoryPosition,
            pageType = pageType.value,
            advertiserName = advertiserName,
            actionPlacementId = placementId,
            searchTerm = searchInput?.searchQuery,
            searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
            searchFilter = searchInput?.filterSettings?.let(SearchFilterSerializer::serialize),
            isLive = false,
            adId = adId,
            adTitle = advertiserName,
            adSourceType = "clips",
            adFormat = adFormat?.value,
            adResponseIdentifier = googleAdResponseId,
            adPlacement = "Between Clips",
            adSlotPositionDetails = "Between Clips",
            adIndex = adIndex,
            collection = collection,
            categories = clipCategories?.map(StorytellerCategory::name),
            adUnitId = adUnitId,
            storytellerCategories = clipCategories,
            metadata = clipProperties
        )
        trackActivity(event)
    }

    /**
     * Same payload shape as trackAdSkipped with FINISHED_AD. No pixel is sent and nothing is added
     * to the session summary.
     */
    override fun trackAdFinished(
        sessionId: String?,
        adTitle: String?,
        adId: String?,
        view: View?,
        duration: Long?,
        isSkippable: Boolean,
        ownerId: String?,
        placementId: String?,
        clipId: String?,
        adUnitId: String?,
        searchInput: SearchInput?,
        adFormat: AdFormat?,
        googleAdResponseId: String?,
        pageType: PageType,
        clipFeedType: ClipKey.Type,
        clipFeedPosition: Int,
        clipCategories: List<StorytellerCategory>?,
        clipCategoryPosition: Int,
        isMuted: Boolean,
        adIndex: Int?,
        clipProperties: Map<String, String>?,
        collection: String?,
    ) {
        if (Storyteller.isAdTrackingEnabled.get().not()) return
        val event = StorytellerUserActivity(
            eventType = EventType.FINISHED_AD,
            view = view,
            isMuted = isMuted,
            sessionId = sessionId,
            clipFeedPosition = clipFeedPosition,
            ownerId = ownerId,
            isSkippable = isSkippable,
            clipId = clipId,
            placementId = placementId,
            clipFeedType = clipFeedType.analyticName,
            clipCategoryPosition = clipCategoryPosition,
            pageType = pageType.value,
            duration = duration,
            searchTerm = searchInput?.searchQuery,
            searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
            searchFilter = searchInput?.filterSettings?.let(SearchFilterSerializer::serialize),
            isLive = false,
            adId = adId,
            adTitle = adTitle,
            adSourceType = "clips",
            adFormat = adFormat?.value,
            adResponseIdentifier = googleAdResponseId,
            adPlacement = "Between Clips",
            adSlotPositionDetails = "Between Clips",
            adIndex = adIndex,
            collection = collection,
            categories = clipCategories?.map(StorytellerCategory::name),
            adUnitId = adUnitId,
            storytellerCategories = clipCategories,
            metadata = clipProperties
        )
        trackActivity(event)
    }

    /**
     * Unlike the other track methods, most ad fields are read from the ClipModel itself rather
     * than passed in. pageType, ownerId, placementId and storytellerCategories are left at the
     * event's defaults.
     */
    override fun trackAdMuteToggled(
        sessionId: String?,
        adUnitId: String?,
        clipFeedPosition: Int,
        clip: ClipModel,
        searchInput: SearchInput?,
        clipFeedType: ClipKey.Type,
        clipCategoryPosition: Int,
        isMuted: Boolean,
        clipProperties: Map<String, String>?,
        collection: String?,
    ) {
        if (Storyteller.isAdTrackingEnabled.get().not()) return
        val adIdValue = clip.adId
        val clipTitleValue = clip.title
        // Format and response id are null when the clip has no standardAdMetaData.
        val adFormatValue = clip.standardAdMetaData?.adFormat?.value
        val googleAdResponseIdValue = clip.standardAdMetaData?.googleAdResponseId
        // clip.categories is mapped without a null check, so categories is always a list here,
        // possibly empty.
        val clipLabels = clip.categories.map { it.name }
        // isMuted is the new state after the toggle: true yields MUTED_AD and false yields
        // UNMUTED_AD. The same value is also sent as the isMuted field.
        val eventType = if (isMuted) EventType.MUTED_AD else EventType.UNMUTED_AD
        val event = StorytellerUserActivity(
            eventType = eventType,
            isMuted = isMuted,
            sessionId = sessionId,
            clipFeedPosition = clipFeedPosition,
            clipFeedType = clipFeedType.analyticName,
            clipCategoryPosition = clipCategoryPosition,
            clipActionType = clip.primaryAction?.type?.value,
            clipHasAction = clip.primaryAction != null,
            clipActionText = clip.primaryAction?.text,
            clipActionUrl = clip.primaryAction?.url,
            duration = clip.duration?.toLong(),
            searchTerm = searchInput?.searchQuery,
            searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
            searchFilter = searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
            adId = adIdValue,
            adTitle = clipTitleValue,
            adSourceType = "clips",
            adFormat = adFormatValue,
            adResponseIdentifier = googleAdResponseIdValue,
            adPlacement = "Between Clips",
            adSlotPositionDetails = "Between Clips",
            adIndex = clip.adIndex,
            collection = collection,
            categories = clipLabels,
            adUnitId = adUnitId,
            metadata = clipProperties
        )
        // clipHasAction is derived from primaryAction being non-null. The action type, text and
        // url are then null together when it is absent.
        trackActivity(event)
    }

    /**
     * At request time no ad has been served, so ad id, title, response id, network, owner and
     * placement are explicitly null. The format comes from adDetails rather than an AdFormat.
     */
    override fun trackAdRequested(
        sessionId: String?,
        playerSessionId: String,
        adRequestId: String,
        adSlotType: String,
        adUnitId: String?,
        searchInput: SearchInput?,
        adDetails: AdDetails?,
        pageType: PageType,
        clipFeedType: ClipKey.Type,
        clipFeedPosition: Int,
        clipCategories: List<StorytellerCategory>?,
        clipCategoryPosition: Int,
        isMuted: Boolean,
        adIndex: Int?,
        clipProperties: Map<String, String>?,
        collection: String?,
    ) {
        // Because this returns before recordSessionEvent, requests made while tracking is off are
        // not counted in the summary either.
        if (Storyteller.isAdTrackingEnabled.get().not()) return
        val event = StorytellerUserActivity(
            eventType = EventType.AD_REQUESTED,
            view = null,
            isMuted = isMuted,
            sessionId = sessionId,
            clipFeedPosition = clipFeedPosition,
            ownerId = null,
            isSkippable = null,
            placementId = null,
            clipFeedType = clipFeedType.analyticName,
            clipCategoryPosition = clipCategoryPosition,
            pageType = pageType.value,
            searchTerm = searchInput?.searchQuery,
            searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
            searchFilter = searchInput?.filterSettings?.let(SearchFilterSerializer::serialize),
            adId = null,
            adTitle = null,
            adSourceType = "clips",
            adFormat = adDetails?.value,
            adResponseIdentifier = null,
            adPlacement = "Between Clips",
            adSlotPositionDetails = "Between Clips",
            adIndex = adIndex,
            playerSessionId = playerSessionId,
            adRequestId = adRequestId,
            adSlotType = adSlotType,
            adNetwork = null,
            collection = collection,
            categories = clipCategories?.map(StorytellerCategory::name),
            adUnitId = adUnitId,
            storytellerCategories = clipCategories,
            metadata = clipProperties,
        )
        trackActivity(event)
        // The request is counted into the stored summary after the event is tracked. Money fields
        // are null because only PAID uses them.
        recordSessionEvent(playerSessionId, AdEventReason.REQUESTED, adUnitId, clipFeedType, collection, null, null)
    }

    /**
     * The richest event payload, carrying network, campaign, ad group, line item, creative,
     * advertiser and order ids alongside the standard clip ad fields.
     */
    override fun trackAdLoaded(
        sessionId: String?,
        adTitle: String?,
        adId: String?,
        view: View?,
        duration: Long?,
        isSkippable: Boolean,
        ownerId: String?,
        placementId: String?,
        playerSessionId: String,
        adRequestId: String,
        adSlotType: String,
        adNetwork: String?,
        campaignId: String?,
        campaignName: String?,
        adGroupId: String?,
        adGroupName: String?,
        lineItemId: Long?,
        creativeId: String?,
        advertiserId: String?,
        orderId: String?,
        adUnitId: String?,
        searchInput: SearchInput?,
        adFormat: AdFormat?,
        googleAdResponseId: String?,
        pageType: PageType,
        clipFeedType: ClipKey.Type,
        clipFeedPosition: Int,
        clipCategories: List<StorytellerCategory>?,
        clipCategoryPosition: Int,
        isMuted: Boolean,
        adIndex: Int?,
        clipProperties: Map<String, String>?,
        collection: String?,
    ) {
        if (Storyteller.isAdTrackingEnabled.get().not()) return
        val event = StorytellerUserActivity(
            eventType = EventType.AD_LOADED,
            view = view,
            isMuted = isMuted,
            sessionId = sessionId,
            clipFeedPosition = clipFeedPosition,
            ownerId = ownerId,
            isSkippable = isSkippable,
            placementId = placementId,
            clipFeedType = clipFeedType.analyticName,
            clipCategoryPosition = clipCategoryPosition,
            pageType = pageType.value,
            duration = duration,
            searchTerm = searchInput?.searchQuery,
            searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
            searchFilter = searchInput?.filterSettings?.let(SearchFilterSerializer::serialize),
            adId = adId,
            adTitle = adTitle,
            adSourceType = "clips",
            adFormat = adFormat?.value,
            adResponseIdentifier = googleAdResponseId,
            adPlacement = "Between Clips",
            adSlotPositionDetails = "Between Clips",
            adIndex = adIndex,
            playerSessionId = playerSessionId,
            adRequestId = adRequestId,
            adSlotType = adSlotType,
            adNetwork = adNetwork,
            campaignId = campaignId,
            campaignName = campaignName,
            adGroupId = adGroupId,
            adGroupName = adGroupName,
            lineItemId = lineItemId,
            creativeId = creativeId,
            advertiserId = advertiserId,
            orderId = orderId,
            collection = collection,
            categories = clipCategories?.map(StorytellerCategory::name),
            adUnitId = adUnitId,
            storytellerCategories = clipCategories,
            metadata = clipProperties,
        )
        trackActivity(event)
        // Adds one to loadsCount in the stored summary for this player session.
        recordSessionEvent(playerSessionId, AdEventReason.LOADED, adUnitId, clipFeedType, collection, null, null)
    }

    /**
     * Carries the revenue fields valueMicros, currencyCode and precisionType, plus campaign data,
     * but no creative, advertiser or order ids.
     */
    override fun trackAdPaid(
        sessionId: String?,
        adTitle: String?,
        adId: String?,
        view: View?,
        duration: Long?,
        isSkippable: Boolean,
        ownerId: String?,
        placementId: String?,
        playerSessionId: String,
        adRequestId: String,
        adSlotType: String,
        adNetwork: String?,
        valueMicros: Long?,
        currencyCode: String?,
        precisionType: String?,
        campaignId: String?,
        campaignName: String?,
        adGroupId: String?,
        adGroupName: String?,
        lineItemId: Long?,
        adUnitId: String?,
        searchInput: SearchInput?,
        adFormat: AdFormat?,
        googleAdResponseId: String?,
        pageType: PageType,
        clipFeedType: ClipKey.Type,
        clipFeedPosition: Int,
        clipCategories: List<StorytellerCategory>?,
        clipCategoryPosition: Int,
        isMuted: Boolean,
        adIndex: Int?,
        clipProperties: Map<String, String>?,
        collection: String?,
    ) {
        if (Storyteller.isAdTrackingEnabled.get().not()) return
        val event = StorytellerUserActivity(
            eventType = EventType.AD_PAID,
            view = view,
            isMuted = isMuted,
            sessionId = sessionId,
            clipFeedPosition = clipFeedPosition,
            ownerId = ownerId,
            isSkippable = isSkippable,
            placementId = placementId,
            clipFeedType = clipFeedType.analyticName,
            clipCategoryPosition = clipCategoryPosition,
            pageType = pageType.value,
            duration = duration,
            searchTerm = searchInput?.searchQuery,
            searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
            searchFilter = searchInput?.filterSettings?.let(SearchFilterSerializer::serialize),
            adId = adId,
            adTitle = adTitle,
            adSourceType = "clips",
            adFormat = adFormat?.value,
            adResponseIdentifier = googleAdResponseId,
            adPlacement = "Between Clips",
            adSlotPositionDetails = "Between Clips",
            adIndex = adIndex,
            playerSessionId = playerSessionId,
            adRequestId = adRequestId,
            adSlotType = adSlotType,
            adNetwork = adNetwork,
            valueMicros = valueMicros,
            currencyCode = currencyCode,
            precisionType = precisionType,
            campaignId = campaignId,
            campaignName = campaignName,
            adGroupId = adGroupId,
            adGroupName = adGroupName,
            lineItemId = lineItemId,
            collection = collection,
            categories = clipCategories?.map(StorytellerCategory::name),
            adUnitId = adUnitId,
            storytellerCategories = clipCategories,
            metadata = clipProperties,
        )
        trackActivity(event)
        // This is the only caller that passes money values, which feed the revenue and currency
        // merge in recordSessionEvent.
        recordSessionEvent(playerSessionId, AdEventReason.PAID, adUnitId, clipFeedType, collection, valueMicros, currencyCode)
    }

    /**
     * Not gated by the ad-tracking flag itself; the track methods gate it before calling. Each
     * call reads the stored summary, applies exactly one counter change, and writes the whole
     * record back. Of the reasons, this class's own track methods pass only REQUESTED, LOADED and
     * PAID.
     */
    fun recordSessionEvent(
        playerSessionId: String,
        field: AdEventReason,
        adUnitId: String?,
        clipFeedType: ClipKey.Type,
        collection: String?,
        valueMicros: Long?,
        currencyCode: String?,
    ) {
        // A fresh record is seeded only when nothing is stored. Once a summary exists, its
        // playerSessionId, adSource, clipFeedType and collection keep their first values, and the
        // same arguments on later calls are ignored.
        val current = preferenceService.adSessionSummary
            ?: AdSessionSummaryRecord(
                playerSessionId = playerSessionId,
                adSource = adUnitId,
                clipFeedType = clipFeedType.analyticName,
                collection = collection
            )

        // The when has no else branch, so it covers every AdEventReason, and each reason bumps
        // exactly one counter.
        val updated = when (field) {
            AdEventReason.OPPORTUNITY -> current.copy(opportunitiesCount = current.opportunitiesCount + 1)
            AdEventReason.REQUESTED -> current.copy(requestsCount = current.requestsCount + 1)
            AdEventReason.LOADED -> current.copy(loadsCount = current.loadsCount + 1)
            AdEventReason.FAILED_TO_LOAD -> current.copy(failedToLoadCount = current.failedToLoadCount + 1)
            AdEventReason.PAID -> {
                // Revenue is only summed while every paid event reports the same currency
                val isMixed = if (current.isMixedCurrency) {
                    true
                } else run isMixed@{
                    // A null on either side never counts as a mismatch. For example, the first
                    // paid event with no saved currency, or an event with no currency, keeps
                    // isMixed false.
                    val saved = current.currencyCode ?: return@isMixed false
                    val incoming = currencyCode ?: return@isMixed false
                    saved != incoming
                }
                // Example: saved USD with 1500000 plus incoming USD 500000 gives 2000000. Incoming
                // EUR instead makes isMixed true and revenue null. A null valueMicros leaves
                // revenue unchanged.
                val mergedMicros = when {
                    isMixed -> null
                    valueMicros != null -> (current.revenueMicros ?: 0L) + valueMicros
                    else -> current.revenueMicros
                }
                // paidCount still increases when revenue is dropped or the value is null. Revenue
                // is therefore not an average over paidCount.
                current.copy(
                    paidCount = current.paidCount + 1,
                    revenueMicros = mergedMicros,
                    currencyCode = if (isMixed) null else currencyCode ?: current.currencyCode,
                    isMixedCurrency = isMixed,
                )
            }
        }
        // The write happens for every reason, so the summary persists across calls until
        // reportAndResetSessionSummary clears it.
        preferenceService.adSessionSummary = updated
    }

    /**
     * Reports the accumulated per-session ad summary as a single
     * AD_SESSION_SUMMARY event and clears the stored summary.
     */
    override fun reportAndResetSessionSummary() {
        // With no stored record there is nothing to report or clear.
        val record = preferenceService.adSessionSummary ?: return

        // Skip reporting if nothing happened during the session
        if (record.opportunitiesCount > 0 || record.requestsCount > 0 || record.loadsCount > 0 || record.failedToLoadCount > 0 || record.paidCount > 0) {
            // The feed type was stored as its analytic name, so it is converted back to a
            // ClipKey.Type before its analytic name is sent.
            val feedType = ClipKey.Type.fromAnalyticName(record.clipFeedType)

            // With tracking off, the counts are dropped rather than kept for later, because the
            // clear below still runs.
            if (Storyteller.isAdTrackingEnabled.get()) {
                val event = StorytellerUserActivity(
                    eventType = EventType.AD_SESSION_SUMMARY,
                    clipFeedType = feedType.analyticName,
                    adSourceType = "clips",
                    playerSessionId = record.playerSessionId,
                    collection = record.collection,
                    opportunitiesCount = record.opportunitiesCount,
                    requestsCount = record.requestsCount,
                    loadsCount = record.loadsCount,
                    failedToLoadCount = record.failedToLoadCount,
                    paidCount = record.paidCount,
                    revenueMicros = record.revenueMicros,
                    revenueCurrencyCode = record.currencyCode,
                    adUnitId = record.adSource,
                )
                // Only the counts, revenue, currency, session and source fields are sent. Per-ad
                // fields such as ad id or page type are not part of the summary.
                trackActivity(event)
            }
        }
        // Reset so next session starts fresh
        preferenceService.clearAdSessionSummary()
    }

    /**
     * Tracks the first pixel registered for [adEventType].
     * If there is no such pixel does nothing
     */
    private fun dispatchTrackingPixel(
        adEventType: EventType,
        trackingPixels: List<TrackingPixel>
    ) {
        // find returns the first pixel whose eventType matches, or null when the list is empty or
        // has no match.
        val trackingPixelsOrNull: TrackingPixel? = trackingPixels.find { pixel ->
            pixel.eventType == adEventType
        }
        trackingPixelsOrNull?.let {
            // The pixel is wrapped with the requested event type and its url before being handed
            // to the inherited trackPixel.
            trackPixel(TrackingActivity(adEventType, it.url))
        }
    }
}
