/*
 * Provides Coil's in-memory image cache from the context, capped at 0.25 of the memory budget Coil
 * derives for the app.
 */
package com.torsano.ui.di.modules

import android.content.Context

import coil.memory.MemoryCache

import dagger.internal.Factory
import dagger.internal.Preconditions

public class ImageMemoryCacheFactory(
  public val contextProvider: Factory<Context>,
) : Factory<MemoryCache> {
  public override fun `get`(): MemoryCache {
    val context = contextProvider.`get`()
    val cache = MemoryCache.Builder(context).maxSizePercent(0.25).build()
    return Preconditions.checkNotNullFromProvides<MemoryCache>(cache)
  }
}
