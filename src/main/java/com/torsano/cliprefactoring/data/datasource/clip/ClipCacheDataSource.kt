package com.torsano.cliprefactoring.data.datasource.clip

import com.torsano.cliprefactoring.data.cache.model.CachedClipFeed
import com.torsano.cliprefactoring.domain.model.clip.ClipKey

/**
 * In-memory store of clip feeds by key. putFeed returns the feed it stored.
 */
internal interface ClipCacheDataSource {
    fun getFeed(key: ClipKey): CachedClipFeed?

    fun putFeed(key: ClipKey, clipFeed: CachedClipFeed): CachedClipFeed
}
