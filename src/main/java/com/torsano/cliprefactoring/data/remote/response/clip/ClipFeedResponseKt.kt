/*
 * Maps a clip feed response to the cached feed, filling missing fields with empty or default
 * values.
 */
package com.torsano.cliprefactoring.data.remote.response.clip

import com.torsano.cliprefactoring.data.cache.model.CachedClipFeed
import com.torsano.ui.common.orDefault

/**
 * realTimeUpdate is multiplied by 1000 to give the timestamp, so 5 becomes 5000 and null becomes
 * 0; nextCursor is the last raw clip's id, and is null when clips is null or empty.
 */
internal fun ClipFeedResponse.toEntity(
    isViewed: (String) -> Boolean,
): CachedClipFeed = CachedClipFeed(
    feedTitle = feedTitle.orEmpty(),
    feedTitleImageUrl = feedTitleImageUrl.orEmpty(),
    enableViewedOrdering = enableViewedOrdering.orDefault(),
    clips = clips?.map {
        // Each clip shares the feed's supportsNavigation flag.
        it.toEntity(
            supportsNavigation = supportsNavigation.orDefault(),
            isViewed = isViewed,
        )
    } ?: emptyList(),
    enableFollowing = enableFollowing.orDefault(),
    theme = theme,
    realTimeUpdateTimestamp = realTimeUpdate?.times(1000L) ?: 0L,
    total = total.orDefault(),
    continuousPlayEnabled = continuousPlayEnabled.orDefault(),
    showBottomBannerAd = showBottomBannerAd.orDefault(),
    nextCursor = clips?.lastOrNull()?.id,
)
