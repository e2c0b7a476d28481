package com.torsano.ui.di.modules

import coil.memory.MemoryCache

/**
 * Hands the image loader the memory cache of the graph.
 */
internal class MemoryCacheProvider(private val memoryCache: MemoryCache) : () -> MemoryCache {
    override fun invoke(): MemoryCache = memoryCache
}
