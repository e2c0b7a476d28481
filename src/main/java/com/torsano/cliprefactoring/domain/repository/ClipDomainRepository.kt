/*
 * Declares the clip operations the domain layer calls: loading one page of a keyed feed, following
 * and unfollowing categories, searching, fetching a single clip and reading the follow status. The
 * remote calls suspend and hand back an OperationResult; RecentClipTrackerFactory gives each
 * RecentClipTracker it builds an instance of this type.
 */
package com.torsano.cliprefactoring.domain.repository

import com.torsano.cliprefactoring.data.cache.model.CachedClip
import com.torsano.cliprefactoring.data.cache.model.CachedClipFeed
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.remote.common.result.OperationResult
import com.torsano.ui.search.SearchInput

internal interface ClipDomainRepository {
    suspend fun loadClipFeed(
        isInitialClipPolicy: Boolean,
        key: ClipKey,
        page: Int,
        initialClipId: String?,
        forceRefresh: Boolean,
    ): OperationResult<CachedClipFeed>

    suspend fun followCategory(categoryId: String, categoryType: String?)

    suspend fun unfollowCategory(categoryId: String, categoryType: String?)

    suspend fun searchClips(input: SearchInput): OperationResult<CachedClipFeed>

    suspend fun fetchClip(id: String): OperationResult<CachedClip>

    /**
     * This is the only member that does not suspend, so callers can check the cache without a
     * coroutine.
     */
    fun isClipCached(clipId: String): Boolean

    suspend fun fetchFollowCategoryStatus(): OperationResult<FollowCategoryStatusModel>
}
