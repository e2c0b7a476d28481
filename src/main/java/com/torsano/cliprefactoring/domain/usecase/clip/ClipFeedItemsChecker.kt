package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.remote.common.result.OperationResult

internal class ClipFeedItemsChecker(private val repository: ClipRepositoryImpl) {
    suspend fun hasItems(clipId: String): Boolean {
        // The clip id is used as the segmentation id of a Default feed key.
        val key = ClipKey(segmentationId = clipId, type = ClipKey.Type.Default)
        return when (val result = repository.loadClipFeed(true, key, 0, null, false)) {
            is OperationResult.Success -> result.value.clips.isNotEmpty()
            is OperationResult.Failure -> {
                // When the load fails, any feed already cached under the same key decides the
                // result. With no cached feed the result is false.
                val cache = repository.cacheDataSource as ClipMemoryDataSource
                val cached = cache.getFeed(key)
                cached != null && cached.clips.isNotEmpty()
            }
        }
    }
}
