package com.torsano.cliprefactoring.data.cache

import com.torsano.cliprefactoring.data.cache.model.CachedClip
import com.torsano.cliprefactoring.data.cache.model.CachedClipFeed
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.providers.ShareSuccessModel
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The clip feed memory storage: feeds and their flows by key, clips by id, and the viewed, seen,
 * recent, liked and followed state kept for the clip feeds.
 */
internal open class ClipCache : CacheMemoryStorage() {
    val feeds: MutableMap<ClipKey, CachedClipFeed> = ConcurrentHashMap()
    val flows: MutableMap<ClipKey, MutableStateFlow<CachedClipFeed?>> = ConcurrentHashMap()
    val clipsById: MutableMap<String, CachedClip> = ConcurrentHashMap()
    val viewedClipIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val likedClipIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val seenClipIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Most recent first. */
    val recentClipIds: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** Followed category ids by category type. */
    val followedCategories: MutableStateFlow<Map<String, List<String>>> = MutableStateFlow(emptyMap())

    /** The latest clip share, reported as SHARE_SUCCESS once a target is chosen. */
    @Volatile
    var shareSuccess: ShareSuccessModel? = null
}
