/*
 * Keeps clip feeds in memory by casting the shared storage to ClipCache. getFeed reads a feed by
 * key. putFeed stores the feed, indexes each of its clips by id, publishes the feed through a
 * state flow for that key, and returns the same feed.
 */
package com.torsano.cliprefactoring.data.datasource.clip

import com.torsano.cliprefactoring.data.cache.CacheMemoryStorage
import com.torsano.cliprefactoring.data.cache.ClipCache
import com.torsano.cliprefactoring.data.cache.model.CachedClipFeed
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import kotlinx.coroutines.flow.MutableStateFlow

internal class ClipMemoryDataSource(
    private val cacheMemoryStorage: CacheMemoryStorage
) : ClipCacheDataSource {
    val cacheStorage: ClipCache
        get() = cacheMemoryStorage as ClipCache

    override fun getFeed(key: ClipKey): CachedClipFeed? {
        val cache = cacheMemoryStorage as ClipCache
        return cache.feeds[key]
    }

    override fun putFeed(
        key: ClipKey,
        clipFeed: CachedClipFeed
    ): CachedClipFeed {
        return clipFeed.also {
            val cache = cacheMemoryStorage as ClipCache
            cache.feeds[key] = it
            it.clips.forEach { clip -> cache.clipsById[clip.id] = clip }
            // If no flow exists for the key yet, one starting at null is made before the new feed
            // is emitted.
            val flow = cache.flows.getOrPut(key) { MutableStateFlow(null) }
            flow.value = it
        }
    }
}
