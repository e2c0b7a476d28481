package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.cache.ClipMemoryCache
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl

internal class ViewedClipRemover(private val repository: ClipRepositoryImpl) {
    /**
     * Needs a ClipMemoryDataSource backed by ClipMemoryCache, or the casts throw. Removing an id
     * that is not there does nothing. The id is removed from the liked set.
     */
    fun unmarkViewed(clipId: String) {
        val cache = repository.cacheDataSource as ClipMemoryDataSource
        (cache.cacheStorage as ClipMemoryCache).likedClipIds.remove(clipId)
    }
}
