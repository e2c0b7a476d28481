package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.cache.ClipMemoryCache
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl

internal class ViewedClipChecker(private val repository: ClipRepositoryImpl) {
    fun isViewed(clipId: String): Boolean {
        // Reads only the in-memory liked set. Needs a ClipMemoryDataSource with a
        // ClipMemoryCache, or the casts throw.
        val cache = repository.cacheDataSource as ClipMemoryDataSource
        return (cache.cacheStorage as ClipMemoryCache).likedClipIds.contains(clipId)
    }
}
