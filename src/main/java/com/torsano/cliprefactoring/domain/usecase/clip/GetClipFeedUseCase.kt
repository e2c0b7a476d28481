/*
 * Builds a feed model that holds one clip. The feed metadata comes from the first page of the
 * keyed feed, and the clip comes from a separate fetch by id. A failed feed load does not fail the
 * result. Only a failed clip fetch is returned as a failure.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.cache.model.CachedClipMapper
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.remote.common.result.OperationResult
import com.torsano.ui.common.AdIndexMapper
import kotlinx.collections.immutable.toImmutableList

internal class GetClipFeedUseCase(
    private val repository: ClipRepositoryImpl
) {

    /**
     * The feed is loaded as page 1 only for its metadata. The returned model holds just the
     * clip fetched for clipId.
     */
    suspend fun getClipFeed(clipKey: ClipKey, clipId: String): OperationResult<ClipFeedModel> {
        // getOrNull turns a failed feed load into null. Then the title and image URL fall back to
        // empty strings, showBottomBannerAd falls back to false, and the theme and cursor stay
        // null.
        val feed = repository.loadClipFeed(
            isInitialClipPolicy = true,
            key = clipKey,
            page = 1,
            initialClipId = null,
            forceRefresh = false,
        ).getOrNull()
        // A Failure is returned as it is. On success, viewed ordering, following and continuous
        // play are set off for this single-clip model, and realTimeUpdate is set to zero.
        return when (val clipResult = repository.fetchClip(id = clipId)) {
            is OperationResult.Success -> OperationResult.Success(
                ClipFeedModel(
                    feedTitle = feed?.feedTitle ?: "",
                    feedTitleImageUrl = feed?.feedTitleImageUrl ?: "",
                    clips = listOf(
                        CachedClipMapper.map(clipResult.value)
                    ).toImmutableList(),
                    enableViewedOrdering = false,
                    enableFollowing = false,
                    theme = feed?.theme,
                    realTimeUpdate = 0L,
                    total = AdIndexMapper.map(feed?.total),
                    continuousPlayEnabled = false,
                    showBottomBannerAd = feed?.showBottomBannerAd ?: false,
                    pageEndCursorClipId = feed?.nextCursor,
                )
            )
            is OperationResult.Failure -> clipResult
        }
    }

}
