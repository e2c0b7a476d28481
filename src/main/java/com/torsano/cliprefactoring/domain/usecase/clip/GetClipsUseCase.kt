/*
 * Loads a clip feed through the repository and maps a successful cached feed to the domain model,
 * passing failures through unchanged.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.cache.model.CachedClipFeedMapper
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.remote.common.result.OperationResult

/**
 * UseCase for loading a clip feed and mapping it to [ClipFeedModel]
 */
internal class GetClipsUseCase(
    private val repository: ClipRepositoryImpl
) {
    /**
     * By default the load refreshes, does not prefetch, uses page size zero and has no collection
     * id; what zero and null mean is left to the repository.
     */
    suspend fun getClips(
        key: ClipKey,
        collectionId: String? = null,
        pageSize: Int = 0,
        refresh: Boolean = true,
        prefetch: Boolean = false
    ): OperationResult<ClipFeedModel> {
        // Arguments go by position in the repository's order, which differs from this method's
        // parameter order.
        return repository.loadClipFeed(
            refresh, key, pageSize, collectionId, prefetch
        ).let {
            when (it) {
                is OperationResult.Failure -> it
                is OperationResult.Success -> OperationResult.Success(CachedClipFeedMapper.toModel(it.value))
            }
        }
    }
}
