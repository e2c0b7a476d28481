package com.torsano.cliprefactoring.domain.providers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torsano.cliprefactoring.data.cache.ClipCache
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.usecases.analytics.AnalyticsTracker2
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.search.SearchFilterSerializer

/**
 * Logs a SHARE_SUCCESS event built from the share parameters held in the clip cache's
 * shareSuccess.
 */
internal class ShareClipResultReceiver : BroadcastReceiver() {
    /**
     * Assigned at the start of every onReceive. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clipAnalyticsManager: AnalyticsTracker2

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // The component, the data source, the cache storage and the tracker are all cast. If any
        // has another type, onReceive throws ClassCastException, with no fallback.
        val storytellerComponent = StorytellerComponents.storytellerComponent as StorytellerComponent
        clipAnalyticsManager = storytellerComponent.analyticsLoggerProvider.get()
        val clipDataSource =
            (storytellerComponent.createClipRepository().cacheDataSource as ClipMemoryDataSource)
                .cacheStorage as ClipCache

        // Nothing is logged when no share parameters are stored. With no primary action, hasCta is
        // false and the button fields are null. When secondaryActions is null, every secondary
        // field is null rather than false or empty.
        val currentClipParams =
            clipDataSource.shareSuccess ?: return

        (clipAnalyticsManager as ClipAnalyticsTracker).trackEvent(
            StorytellerUserActivity(
                eventType = StorytellerUserActivity.EventType.SHARE_SUCCESS,
                isMuted = currentClipParams.isMuted,
                clipId = currentClipParams.clipModel.id,
                clipName = currentClipParams.clipModel.title,
                clipStoryIndex = currentClipParams.clipModel.currentPosition,
                clipButtonType = currentClipParams.clipModel.primaryAction?.type?.value,
                clipButtonName = currentClipParams.clipModel.primaryAction?.text,
                hasCta = currentClipParams.clipModel.primaryAction != null,
                clipButtonUrl =
                    currentClipParams.clipModel.primaryAction?.url?.let {
                        ClipAnalyticsTracker.valueIfNotShare(it, currentClipParams.clipModel)
                    },
                hasSecondaryActions = currentClipParams.clipModel.secondaryActions?.isNotEmpty(),
                secondaryActionLabels =
                    currentClipParams.clipModel.secondaryActions
                        ?.map { it.text.orEmpty() },
                secondaryActionClickResults =
                    currentClipParams.clipModel.secondaryActions
                        ?.map { it.url.orEmpty() },
                secondaryActionClickTypes =
                    currentClipParams.clipModel.secondaryActions
                        ?.map { it.type.value },
                duration = currentClipParams.clipModel.duration?.toLong(),
                storytellerClipActionClickResults = currentClipParams.clipModel.primaryAction?.id,
                clipParentType = currentClipParams.clipKey.type.analyticName,
                navigableCategories = currentClipParams.clipModel.navigableCategories,
                clipColId = currentClipParams.clipKey.collection,
                search = currentClipParams.searchInput?.searchQuery,
                sort = currentClipParams.searchInput?.filterSettings?.sortOrder?.serializedValue,
                filter = currentClipParams.searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
                numberOfClipWithinCollection = currentClipParams.clipCount,
                isCaption = currentClipParams.clipModel.captionEnabled,
                followableCategories = currentClipParams.clipModel.categories,
                metadata = currentClipParams.clipModel.metadata,
                eyebrow = currentClipParams.clipModel.eyebrow,
                isLive = currentClipParams.clipModel.isLive,
                additionalAnalyticContext = currentClipParams.analyticsContext,
            ),
        )
    }
}
