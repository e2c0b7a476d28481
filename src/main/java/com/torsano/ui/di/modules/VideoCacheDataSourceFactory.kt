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
    // Reads go through the cache, with the priority factory as upstream. The flags are a bitmask:
    // 3 sets the bits with values 1 and 2, so an extra flag must be OR-ed in.
    val dataSourceFactory = CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstreamFactory).setFlags(3)
    return Preconditions.checkNotNullFromProvides<CacheDataSource.Factory>(dataSourceFactory)
  }
}
