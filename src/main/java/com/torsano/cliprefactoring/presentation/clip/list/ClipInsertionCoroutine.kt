/*
 * Fills in an ad opportunity clip's position and ad index, reports the opportunity to analytics,
 * then requests an ad for it. A returned ad is turned into a clip, stored under the opportunity
 * clip's id and reinserted into the list. Finally the id is dropped from requestedAdIds.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.ads.entities.toClipModel
import com.torsano.domain.usecases.analytics.AdTrackingEvents
import java.util.UUID

/**
 * Requests an ad for the given ad opportunity clip, tracks the ad opportunity and stores the
 * returned ad keyed by the clip id.
 *
 * The ad opportunity event and the ad request share one ad session id.
 */
internal class ClipInsertionCoroutine(
    val model: ClipModel,
    val position: Int,
    val viewModel: ClipListViewModel,
    val clips: ArrayList<ClipModel>,
    val adClipModel: ClipModel,
) {
    suspend fun run() {
        model.currentPosition = position
        // Ad index is one more than the ads already stored, so with two ads in adsByClipId this
        // clip gets index 3.
        model.adIndex = viewModel.adsByClipId.size + 1

        // A fresh id on each run, so every ad opportunity gets its own session.
        val adSessionId = UUID.randomUUID().toString()
        AdTrackingEvents.trackAdOpportunity(
            adsAnalyticsManager = viewModel.adsAnalyticsManager,
            adOpportunityId = model.id,
            userSessionId = viewModel.sessionId,
            adSessionId = adSessionId,
            monetizationType = "fullScreen",
            collectionName = viewModel.clipKey.collection,
            searchText = viewModel.searchInput,
            sdkKey = null,
            interactionPage = model.pageType,
            collectionType = viewModel.clipKey.type,
            currentClipIndex = position,
            categories = model.categories,
            allClipsCount = clips.size,
            isAudioOn = viewModel.shouldPlayAudio(),
            adIndex = model.adIndex,
            isSharedTrendingList = viewModel.clipAnalyticsHolder.isSharedTrendingList,
        )

        val adRequest = ClipListViewModel.buildAdRequest(
            viewModel,
            model = model,
            currentClip = adClipModel,
            position = position,
            totalClipCount = clips.size,
            sessionId = adSessionId,
        )

        // A null result means no ad: nothing is stored or reinserted, and the request id is still
        // released below.
        val ad = viewModel.getAdUseCase.requestAd(
            adOpportunityClip = model,
            currentClip = adClipModel,
            adRequest = adRequest,
        )

        if (ad != null) {
            val adClipModelItem = ad.toClipModel(model.categories)
            // Links the ad to the non-ad clip that was pending when it arrived.
            adClipModelItem.lastViewedNonAdClipId = viewModel.pendingClipId
            viewModel.adsByClipId[model.id] = adClipModelItem
            // Runs after the map write so that reinsertion sees the new ad.
            ClipListViewModel.reinsertAds(viewModel, model.id)
        }

        // Runs whether or not an ad came back.
        viewModel.requestedAdIds.remove(model.id)
    }
}
