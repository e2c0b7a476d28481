/*
 * Handles each progress tick from the player. While playback is paused and subtitles are loaded,
 * it shows the text of the cue that covers the position. For ads it turns progress into a fraction
 * of duration and fires page events at 25, 50 and 75 percent, then a completion report with
 * tracking pixels at 95 percent. View-model flags make each event fire once per playthrough. Every
 * tick ends by calling onTimeUpdate.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.media3.extractor.text.webvtt.WebvttParserUtil
import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.usecases.analytics.AdEventTracker
import com.torsano.ui.common.durationToMillis
import com.torsano.ui.search.SearchFilterSerializer
import kotlinx.coroutines.flow.update

internal class PlaybackProgressHandler(
    private val viewModel: ClipViewModel,
    private val onTimeUpdate: (progress: Long, duration: Long) -> Unit
) : (Long, Long) -> Unit {

    override fun invoke(progress: Long, duration: Long) {
        // While paused, show the subtitle text that covers the current position.
        if (viewModel.state.value.playbackState.isPaused && viewModel.state.value.subtitles.isNotEmpty()) {
            // parseTimestampUs returns microseconds, and dividing by 1000 gives milliseconds to
            // match progress, e.g. 00:00:01.500 becomes 1500. The range is inclusive, so at a
            // shared boundary the earlier cue in the list wins.
            val subtitle = viewModel.state.value.subtitles.firstOrNull { subtitle ->
                val startTime = WebvttParserUtil.parseTimestampUs(subtitle.startTime) / 1000
                val endTime = WebvttParserUtil.parseTimestampUs(subtitle.endTime) / 1000
                progress in startTime..endTime
            }
            // If no cue covers the position, the text is cleared to an empty string.
            viewModel.uiState.update { it.copy(subtitleText = subtitle?.text ?: "") }
        }

        // The duration > 0 check keeps the division below from running with a zero or negative
        // duration.
        if (viewModel.clip.isAd() && duration > 0) {
            //Determine the percentage of the ad played.
            val percentage = (progress.toFloat() / duration)

            // Reset milestone flags when replay begins or when time moving backward
            if (percentage < viewModel.playbackSpeed) {
                // playbackSpeed holds the previous tick's fraction, so a drop such as 0.9 to 0.1
                // clears all four flags and the milestones can fire again.
                viewModel.isAdPaused = false
                viewModel.isAdLoaded = false
                viewModel.isAdClicked = false
                viewModel.isAdCompleted = false
            }

            // Stores this tick's fraction for the next tick's backward check.
            viewModel.playbackSpeed = percentage
            // The checks are independent, so one tick that jumps from 0.1 to 0.8 fires FIRST,
            // MIDPOINT and THIRD in that order.
            if (!viewModel.isAdPaused && percentage >= 0.25f) {
                viewModel.isAdPaused = true
                viewModel.trackAdPage(AdPageEventType.FIRST)
            }
            if (!viewModel.isAdLoaded && percentage >= 0.50f) {
                viewModel.isAdLoaded = true
                viewModel.trackAdPage(AdPageEventType.MIDPOINT)
            }
            if (!viewModel.isAdClicked && percentage >= 0.75f) {
                viewModel.isAdClicked = true
                viewModel.trackAdPage(AdPageEventType.THIRD)
            }
            // Completion counts from 95 percent, e.g. 28500 ms of a 30000 ms ad gives 0.95.
            if (!viewModel.isAdCompleted && percentage >= 0.95f) {
                viewModel.isAdCompleted = true

                // ad completed track pixel.
                val clip = viewModel.clip
                // The cast throws ClassCastException if the manager is not an AdEventTracker.
                val clipAdsAnalyticsManager =
                    viewModel.clipAdsAnalyticsManager as AdEventTracker
                // The completed flag is already set, so if tracking is off now, this playthrough's
                // completion is never reported, even if tracking is turned on later.
                if (Storyteller.isAdTrackingEnabled.get()) {
                    clipAdsAnalyticsManager.reportUserActivity(
                        StorytellerUserActivity(
                            eventType = StorytellerUserActivity.EventType.AD_PAGE_COMPLETE,
                            clipAllowsAudio = viewModel.isAudioAllowed(),
                            clipLastAdIndex = clip.lastViewedNonAdClipId,
                            userActionType = clip.primaryAction?.type?.name,
                            userActionRequired = clip.primaryAction != null,
                            userActionUrl = clip.primaryAction?.url,
                            userActionText = clip.primaryAction?.text,
                            pageType = clip.pageType.serialized,
                            collectionId = viewModel.clipKey.collection,
                            pageCurrentIndex = clip.currentPosition,
                            collectionScreenOrientation = viewModel.feedIndex,
                            pageName = viewModel.clipKey.type.analyticName,
                            adSkipped = false,
                            adId = clip.adId,
                            adTitle = clip.title,
                            adIndex = clip.adIndex,
                            adsType = "clips",
                            adClickedTimeInMsec = durationToMillis(clip.duration),
                            adFormat = clip.standardAdMetaData?.adFormat?.type,
                            adProviderId = clip.standardAdMetaData?.responseInfo?.adSource,
                            googleAdResponseToken = clip.standardAdMetaData?.googleAdResponseId,
                            adPlacement = "Between Clips",
                            adPlacementBackup = "Between Clips",
                            searchTerm = viewModel.searchInput?.searchQuery,
                            filterSettingsValues = viewModel.searchInput?.filterSettings?.sortOrder?.serializedValue,
                            filterSettings = viewModel.searchInput?.filterSettings?.let {
                                // Serializes the filter settings only when the search input and
                                // its filterSettings are both present; otherwise the field is
                                // null.
                                SearchFilterSerializer.serialize(
                                    it
                                )
                            },
                            globalFeedIds = clip.categories?.map { it.name },
                            categories = clip.categories,
                            analyticsParams = viewModel.analyticsParams
                        )
                    )
                    // The pixels are sent after the activity report and under the same tracking
                    // check.
                    clipAdsAnalyticsManager.dispatchTrackingPixel(
                        eventType = StorytellerUserActivity.EventType.AD_PAGE_COMPLETE,
                        pixels = clip.trackingPixels
                    )
                }
            }
        }
        // Runs on every tick, for ads and for other clips alike, after the work above.
        onTimeUpdate(progress, duration)
    }
}
