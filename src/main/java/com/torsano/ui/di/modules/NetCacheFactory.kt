/*
 * Provides OkHttp's response cache, stored in storyteller_net_cache under the app cache directory.
 */
package com.torsano.ui.di.modules

import android.content.Context

import dagger.internal.Factory
import dagger.internal.Preconditions

import java.io.File

import okhttp3.Cache

public class NetCacheFactory(
  public val contextProvider: Factory<Context>,
) : Factory<Cache> {
  public override fun `get`(): Cache {
    val context = contextProvider.`get`()
    val directory = File(context.getCacheDir(), "storyteller_net_cache")
    // Any existing folder is deleted first, so each get starts with an empty cache. The size limit
    // is 30 × 1024 × 1024 = 31,457,280 bytes.
    if (directory.exists()) directory.deleteRecursively()
    val cache: Cache = Cache(directory, 30L * 1024 * 1024)
    return Preconditions.checkNotNullFromProvides<Cache>(cache)
  }
}
