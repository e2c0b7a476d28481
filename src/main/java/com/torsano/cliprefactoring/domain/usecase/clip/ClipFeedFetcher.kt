/*
 * Searches clips through the repository and maps a successful cached feed to a ClipFeedModel with
 * CachedClipFeedMapper, while a Failure is passed back unchanged.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.cache.model.CachedClipFeedMapper
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.remote.common.result.OperationResult
import com.torsano.ui.search.SearchInput

internal class ClipFeedFetcher(private val repository: ClipRepositoryImpl) {
    /**
     * Suspends while the repository search runs, and the mapping happens only after it succeeds.
     */
    suspend fun fetchFeed(input: SearchInput): OperationResult<ClipFeedModel> =
        when (val result = repository.searchClips(input)) {
            is OperationResult.Success -> OperationResult.Success(
                CachedClipFeedMapper.toModel(result.value),
            )
            is OperationResult.Failure -> result
        }
}
