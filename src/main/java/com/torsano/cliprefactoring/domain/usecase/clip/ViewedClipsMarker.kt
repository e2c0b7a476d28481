package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.cache.ClipMemoryCache
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.domain.repository.ClipDomainRepository

internal class ViewedClipsMarker(private val repository: ClipDomainRepository) {
    fun markViewed(clipIds: Set<String>) {
        // Requires a ClipRepositoryImpl whose cache is a ClipMemoryDataSource holding a
        // ClipMemoryCache, or the casts throw. An empty set adds nothing. The ids go to the liked
        // set that its callers record likes in.
        val cache = (repository as ClipRepositoryImpl).cacheDataSource as ClipMemoryDataSource
        (cache.cacheStorage as ClipMemoryCache).likedClipIds.addAll(clipIds)
    }
}
