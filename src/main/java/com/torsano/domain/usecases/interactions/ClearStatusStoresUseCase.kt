package com.torsano.domain.usecases.interactions

import com.torsano.data.storage.PreferenceService
import java.util.concurrent.ConcurrentHashMap

/**
 * The user's status stores: the stored UserStatusStore, the IDs read so far and the status of
 * stories, pages and categories by ID. All of them are emptied when the user changes.
 */
internal class ClearStatusStoresUseCase(
    val prefsService: PreferenceService,
) {
    val readStatusStore: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val storyCache: StatusCache = StatusCache()
    val pageCache: StatusCache = StatusCache()
    val categoryCache: StatusCache = StatusCache()

    class StatusCache {
        val items: MutableMap<String, Any> = ConcurrentHashMap()
    }
}
