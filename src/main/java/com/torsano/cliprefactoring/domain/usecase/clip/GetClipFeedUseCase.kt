package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.cache.model.CachedClipMapper
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.remote.common.result.OperationResult
import com.torsano.ui.common.AdIndexMapper
import kotlinx.collections.immutable.toImmutableList

class GetClipFeedUseCase(
    private val repository: ClipRepositoryImpl
) {

    /**
     * The feed is loaded with limit 1 only for its metadata. The returned model holds just the
     * clip fetched for clipId.
     */
    suspend fun getClipFeed(clipKey: ClipKey, clipId: String): OperationResult<ClipFeedModel> {
        // A failed feed load is not an error. Its fields fall back to empty strings, null, or the
        // mapper results for null.
        val feed = repository.loadClipFeed(
            ignoreCache = true,
            clipKey = clipKey,
            limit = 1,
            null,
            false,
        ).getOrNull()
        // Only the clip fetch decides success, and its failure is returned unchanged.
        return when (val clipResult = repository.fetchClip(clipId = clipId)) {
            is OperationResult.Success -> OperationResult.Success(
                ClipFeedModel(
                    feedSlug = feed?.cursor ?: "",
                    title = feed?.title ?: "",
                    clips = listOf(
                        CachedClipMapper.map(clipResult.value)
                    ).toImmutableList(),
                    false,
                    false,
                    theme = feed?.theme,
                    0L,
                    adIndex = AdIndexMapper.map(feed?.adIndex),
                    false,
                    showAds = AdIndexMapper.mapFlag(feed?.showAds),
                    nextCursor = feed?.nextCursor,
                )
            )
            is OperationResult.Failure -> clipResult
        }
    }

}
