/*
 * On each broadcast, logs a SHARE_SUCCESS analytics event for the clip whose share parameters are
 * currently stored in the clip cache. Dependencies are looked up from the DI component through
 * casts to concrete types, and the tracker is cast to ClipAnalyticsTracker as well. If the
 * component is configured differently, onReceive throws ClassCastException. The event combines
 * clip model fields, the clip key's feed type and collection, the stored search input and clip
 * count, and the analytics context as extras.
 */
package com.torsano.cliprefactoring.domain.providers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torsano.cliprefactoring.data.cache.ClipCache
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.usecases.analytics.AnalyticsTracker
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker
import com.torsano.domain.usecases.analytics.ClipAnalyticsTracker.Companion.valueIfNotShare
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerDi
import com.torsano.ui.search.SearchFilterSerializer

/**
 * Has no constructor parameters, and every dependency is fetched inside onReceive rather than
 * passed in.
 */
internal class ShareClipResultReceiver : BroadcastReceiver() {
    /**
     * Assigned on every broadcast, so reading it before the first onReceive throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clipAnalyticsManager: AnalyticsTracker

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // StorytellerDi must already hold a component when the broadcast arrives, and that
        // component must be a StorytellerComponent or the cast fails.
        val storytellerComponent = StorytellerDi.component() as StorytellerComponent
        // Fetched from the provider on each broadcast and stored in the field, replacing any
        // earlier value.
        clipAnalyticsManager = storytellerComponent.clipAnalyticsManagerProvider.get()
        // Two casts apply here: the repository's cache data source must be a ClipMemoryDataSource
        // and its storage a ClipCache, because shareSuccess is read from ClipCache. If either cast
        // fails, a ClassCastException is thrown before any event is logged.
        val clipDataSource =
            (storytellerComponent.clipRepository().cacheDataSource as ClipMemoryDataSource)
                .cacheStorage as ClipCache

        // Nothing is logged when no share parameters are stored. With no primary action, clipHasAction is
        // false and the button fields are null. When secondaryActions is null, every secondary
        // field is null rather than false or empty.
        val currentClipParams =
            clipDataSource.shareSuccess ?: return

        (clipAnalyticsManager as ClipAnalyticsTracker).track(
            StorytellerUserActivity(
                eventType = StorytellerUserActivity.EventType.SHARE_SUCCESS,
                isMuted = currentClipParams.isMuted,
                clipId = currentClipParams.clipModel.id,
                clipTitle = currentClipParams.clipModel.title,
                clipActionType = currentClipParams.clipModel.primaryAction?.type?.value,
                clipActionText = currentClipParams.clipModel.primaryAction?.text,
                clipHasAction = currentClipParams.clipModel.primaryAction != null,
                clipActionUrl = currentClipParams.clipModel.primaryAction?.url.valueIfNotShare(currentClipParams.clipModel),
                clipHasSecondaryActions = currentClipParams.clipModel.secondaryActions?.isNotEmpty(),
                clipSecondaryActionTexts =
                    currentClipParams.clipModel.secondaryActions
                        ?.map { it.text.orEmpty() },
                clipSecondaryActionUrls =
                    currentClipParams.clipModel.secondaryActions
                        ?.map { it.url.orEmpty() },
                clipSecondaryActionTypes =
                    currentClipParams.clipModel.secondaryActions
                        ?.map { it.type.value },
                duration = currentClipParams.clipModel.duration?.toLong(),
                actionId = currentClipParams.clipModel.primaryAction?.id,
                clipFeedType = currentClipParams.clipKey.type.analyticName,
                navigableCategories = currentClipParams.clipModel.navigableCategories,
                collection = currentClipParams.clipKey.collection,
                searchTerm = currentClipParams.searchInput?.searchQuery,
                searchSort = currentClipParams.searchInput?.filterSettings?.sortOrder?.serializedValue,
                searchFilter = currentClipParams.searchInput?.filterSettings?.let { SearchFilterSerializer.serialize(it) },
                collectionClipCount = currentClipParams.clipCount,
                storytellerCategories = currentClipParams.clipModel.categories,
                metadata = currentClipParams.clipModel.metadata,
                eyebrow = currentClipParams.clipModel.eyebrow,
                isLive = currentClipParams.clipModel.isLive,
                extras = currentClipParams.analyticsContext,
            ),
        )
    }
}
