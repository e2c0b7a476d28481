/*
 * Returns an OkHttp builder rather than a client. It has 30-second connect and read timeouts, a
 * 15-second write timeout and the injected Cache attached; callers such as ImageLoaderFactory
 * still call build and can add settings first.
 */
package com.torsano.ui.di.modules

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient

public class OkHttpClientBuilderFactory(
  public val diskCache: Provider<Cache>,
) : Factory<OkHttpClient.Builder> {
  public override fun `get`(): OkHttpClient.Builder {
    val cache = diskCache.`get`()
    val builder = OkHttpClient.Builder()
    val unit = TimeUnit.SECONDS
    val configured = builder.connectTimeout(30L, unit).readTimeout(30L, unit).writeTimeout(15L,
        unit).cache(cache)
    return Preconditions.checkNotNullFromProvides<OkHttpClient.Builder>(configured)
  }
}
