package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.cache.ClipCache
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.repository.CachedClipFlow
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.data.repository.RemoteClipFlow
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.data.settings.SettingsRepositoryImpl
import com.torsano.remote.common.result.OperationResult
import kotlinx.coroutines.flow.Flow

/**
 * UseCase for clip observations. This is relevant to currently selected story
 * and could be multiple instances of the clip in different feeds. Meaning that
 * it needs to be updated in all places when clip items is updated.
 *
 * For example
 * 1. Clip can be present in currently watching rail feed, but also on the watch all feed
 * so we need to update it in both.
 *
 * Converts the incoming flow to [ClipModel]
 */
internal class ClipObserveUseCase(
    private val clipRepository: ClipRepositoryImpl,
) {
    fun observeClip(id: String): Flow<OperationResult<ClipModel>?> {
        // The source name "storyteller" observes the in-memory cache's feedsFlow for this id. Any
        // other name observes the followed-categories flow instead. The casts require
        // SettingsRepositoryImpl, ClipMemoryDataSource and a ClipCache, and any other type throws
        // ClassCastException.
        return when ((clipRepository.settingsRepository as SettingsRepositoryImpl).settings().clipSourceName) {
            "storyteller" -> CachedClipFlow(
                ((clipRepository.clipDataSource as ClipMemoryDataSource).cache as ClipCache).feedsFlow,
                id
            )
            else -> RemoteClipFlow(clipRepository.userCategoryStore.followedCategoriesFlow, id)
        }
    }
}
