package com.torsano.ui.di.modules

import coil.disk.DiskCache

/**
 * Hands the image loader the disk cache of the graph.
 */
internal class DiskCacheProvider(private val diskCache: DiskCache) : () -> DiskCache {
    override fun invoke(): DiskCache = diskCache
}
