/*
 * Stores a ClipFeedModel in the in-memory clip cache under a key, copying it field by field into a
 * CachedClipFeed and converting each clip with toEntity.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.cache.model.CachedClipFeed
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.toEntity

internal class ClipFeedSaver(private val repository: ClipRepositoryImpl) {
    fun saveFeed(key: ClipKey, clipFeed: ClipFeedModel) {
        // Throws ClassCastException unless cacheDataSource is a ClipMemoryDataSource; the write
        // goes straight to it, not through the repository.
        val cache = repository.cacheDataSource as ClipMemoryDataSource
        // Some names differ between the two shapes: realTimeUpdate becomes realTimeUpdateTimestamp
        // and pageEndCursorClipId becomes nextCursor, so a renamed model field must be changed
        // here too.
        cache.putFeed(
            key,
            CachedClipFeed(
                feedTitle = clipFeed.feedTitle,
                feedTitleImageUrl = clipFeed.feedTitleImageUrl,
                enableViewedOrdering = clipFeed.enableViewedOrdering,
                clips = clipFeed.clips.map { it.toEntity() },
                enableFollowing = clipFeed.enableFollowing,
                theme = clipFeed.theme,
                realTimeUpdateTimestamp = clipFeed.realTimeUpdate,
                total = clipFeed.total,
                continuousPlayEnabled = clipFeed.continuousPlayEnabled,
                showBottomBannerAd = clipFeed.showBottomBannerAd,
                nextCursor = clipFeed.pageEndCursorClipId,
            ),
        )
    }
}
