package com.torsano.ui.di.modules

import androidx.media3.datasource.PriorityDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class VideoCacheDataSourceFactory(
  public val videoCache: Provider<SimpleCache>,
  public val priorityDataSourceFactory: dagger.internal.Provider<PriorityDataSource.Factory>,
) : Factory<CacheDataSource.Factory> {
  public override fun `get`(): CacheDataSource.Factory {
    val cache = videoCache.`get`()
    val upstreamFactory = priorityDataSourceFactory.`get`()
    // Reads go through the cache, with the priority factory as upstream. The flags are a bitmask,
    // so an extra flag must be OR-ed in.
    val dataSourceFactory = CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstreamFactory).setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    return Preconditions.checkNotNullFromProvides<CacheDataSource.Factory>(dataSourceFactory)
  }
}
