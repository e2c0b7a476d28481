/*
 * Turns a cached clip feed back into the ClipFeedModel the domain uses, copying each field under
 * its model name; realTimeUpdateTimestamp becomes realTimeUpdate, and the mapped clips keep their
 * order in an immutable list.
 */
package com.torsano.cliprefactoring.data.cache.model

import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import kotlinx.collections.immutable.toImmutableList

internal object CachedClipFeedMapper {
    /** Each clip is mapped with CachedClipMapper; nextCursor becomes pageEndCursorClipId. */
    fun toModel(feed: CachedClipFeed): ClipFeedModel = ClipFeedModel(
        feedTitle = feed.feedTitle,
        feedTitleImageUrl = feed.feedTitleImageUrl,
        clips = feed.clips.map { CachedClipMapper.map(it) }.toImmutableList(),
        enableViewedOrdering = feed.enableViewedOrdering,
        enableFollowing = feed.enableFollowing,
        theme = feed.theme,
        realTimeUpdate = feed.realTimeUpdateTimestamp,
        total = feed.total,
        continuousPlayEnabled = feed.continuousPlayEnabled,
        showBottomBannerAd = feed.showBottomBannerAd,
        pageEndCursorClipId = feed.nextCursor,
    )
}
