package com.torsano.cliprefactoring.data.cache

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * In-memory clip content of the current user: clips, categories and collections by ID, the
 * pagination state per feed, the clips the user has viewed and the reserved entries. Everything is
 * emptied when the user changes.
 */
internal open class CacheMemoryStorage {
    val clips: MutableMap<String, Any> = ConcurrentHashMap()
    val clipsByCategory: MutableMap<String, Any> = ConcurrentHashMap()
    val categories: MutableMap<String, Any> = ConcurrentHashMap()
    val collections: MutableMap<String, Any> = ConcurrentHashMap()
    val collectionsByExternalId: MutableMap<String, Any> = ConcurrentHashMap()
    val pagination: MutableMap<String, Any> = ConcurrentHashMap()
    val viewedClips: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val reservations: MutableStateFlow<Map<String, Any>> = MutableStateFlow(emptyMap())
}
