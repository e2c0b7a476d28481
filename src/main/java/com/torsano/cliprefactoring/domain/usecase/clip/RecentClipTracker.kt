/*
 * Records a clip as seen, unless viewed status is disabled: its id joins the ClipMemoryCache seen
 * set and moves to the front of a recent list capped at 50.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.Storyteller
import com.torsano.cliprefactoring.data.cache.ClipMemoryCache
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.domain.repository.ClipDomainRepository
import com.torsano.domain.entities.areClipViewedStatusDisabled

internal class RecentClipTracker(val repository: ClipDomainRepository) {
    fun recordRecentClip(clipId: String) {
        if (!Storyteller.areClipViewedStatusDisabled()) {
            // Throws ClassCastException unless the repository, data source and storage are
            // ClipRepositoryImpl, ClipMemoryDataSource and ClipMemoryCache.
            val repo = repository as ClipRepositoryImpl
            // A blank id changes neither collection.
            if (clipId.isNotBlank()) {
                val cache = repo.cacheDataSource as ClipMemoryDataSource
                (cache.cacheStorage as ClipMemoryCache).seenClipIds.addAll(setOf(clipId))
                val cache2 = repo.cacheDataSource as ClipMemoryDataSource
                val storage = cache2.cacheStorage as ClipMemoryCache
                if (clipId.isNotBlank()) {
                    // Removing first keeps each id once, e.g. [b, a] with a gives [a, b].
                    storage.recentClipIds.remove(clipId)
                    storage.recentClipIds.add(0, clipId)
                    // Keep only the 50 most recent clip ids
                    if (storage.recentClipIds.size > 50) {
                        val recent = storage.recentClipIds
                        // Drops indexes 50 onward, so 51 entries leave the newest 50.
                        recent.subList(50, recent.size).clear()
                    }
                }
            }
        }
    }
}
