/*
 * Removes one clip key's feed from the in-memory clip cache when a Compose disposable effect ends,
 * reaching the cache through the view model's remove-by-key use case.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import androidx.compose.runtime.DisposableEffectResult
import com.torsano.cliprefactoring.data.cache.ClipCache
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.domain.model.clip.ClipKey

/**
 * Disposable effect result that removes the clip's entry from the
 * [ClipCache][com.torsano.cliprefactoring.data.cache.ClipCache] when it is disposed.
 */
internal class ClipCacheEntryDisposable(
    private val container: ClipNavigationViewModel,
    private val clipKey: ClipKey,
) : DisposableEffectResult {
    override fun dispose() {
        // Both casts throw ClassCastException if the repository holds another data source or
        // storage type.
        val cache =
            (container.clipFeedRemoveByKeyUseCase.repository.cacheDataSource as ClipMemoryDataSource)
                .cacheStorage as ClipCache
        cache.feeds.remove(clipKey)
    }
}
