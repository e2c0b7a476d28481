package com.torsano.data.clips.ports

/**
 * The clips feed state held in memory for one clips scope; implemented by cache.clips.ClipsCache.
 */
interface ClipsInMemoryDataSource
