package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.repository.CachedCategoriesFlow
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.data.repository.UserAttributeCategoriesFlow
import com.torsano.data.settings.SettingsRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * UseCase for clip observations. This is relevant to currently selected story
 * and could be multiple instances of the clip in different feeds. Meaning that
 * it needs to be updated in all places when clip items is updated.
 *
 * For example
 * 1. Clip can be present in currently watching rail feed, but also on the watch all feed
 * so we need to update it in both.
 *
 * Emits whether the followable category with the given id is followed.
 */
internal class ClipFollowableCategoryGetStatusUseCase(
    private val clipRepository: ClipRepositoryImpl,
) {
    fun observeClip(id: String): Flow<Boolean> {
        // The source name "storyteller" observes the in-memory cache's followed categories. Any
        // other name reads the followed categories of the user attributes store instead. The casts
        // require SettingsRepositoryImpl and ClipMemoryDataSource, and any other type throws
        // ClassCastException.
        return when ((clipRepository.settingsRepository as SettingsRepositoryImpl).settings.source) {
            "storyteller" -> CachedCategoriesFlow(
                (clipRepository.cacheDataSource as ClipMemoryDataSource).cacheStorage.followedCategories
            )
            else -> UserAttributeCategoriesFlow(clipRepository.followableCategoryDataSource)
        }.map { id in it }
    }
}
