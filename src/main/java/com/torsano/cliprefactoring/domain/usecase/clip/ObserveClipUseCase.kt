/*
 * Returns a ClipFlowHolder that wraps the state flow the in-memory clip cache keeps for a key, and
 * creates a flow that starts as null the first time a key is seen.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.cache.ClipCache
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import kotlinx.coroutines.flow.MutableStateFlow

internal class ObserveClipUseCase(
    private val repository: ClipRepositoryImpl,
) {
    fun observeClip(clipKey: ClipKey): ClipFlowHolder {
        // These casts throw ClassCastException unless the repository's cache source is a
        // ClipMemoryDataSource whose storage is a ClipCache.
        val cache = (repository.cacheDataSource as ClipMemoryDataSource).cacheStorage as ClipCache

        return ClipFlowHolder(
            flow = cache.flows.getOrPut(clipKey) {
                MutableStateFlow(
                    value = null,
                )
            },
        )
    }
}
