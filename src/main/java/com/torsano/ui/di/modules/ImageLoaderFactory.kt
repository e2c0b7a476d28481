/*
 * Builds the Coil ImageLoader from the context, an OkHttp builder, and the memory and disk caches.
 * The builder is turned into a client here and handed to Coil, so image requests use its timeouts
 * and HTTP cache.
 */
package com.torsano.ui.di.modules

import android.content.Context
import android.graphics.Bitmap

import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import okhttp3.OkHttpClient

public class ImageLoaderFactory(
  public val context: Factory<Context>,
  public val okHttpClientBuilder: OkHttpClientBuilderFactory,
  public val memoryCache: Provider<MemoryCache>,
  public val diskCache: dagger.internal.Provider<DiskCache>,
) : Factory<ImageLoader> {
  public override fun `get`(): ImageLoader {
    val appContext = context.`get`()
    val builder = okHttpClientBuilder.`get`()
    val memory = memoryCache.`get`()
    val disk = diskCache.`get`()
    val client: OkHttpClient = builder.build()
    // Hardware bitmaps are turned off, and RGB_565 is both allowed and set as the bitmap config.
    // RGB_565 stores 2 bytes per pixel, against 4 for ARGB_8888.
    val imageLoader = ImageLoader.Builder(appContext).memoryCache(MemoryCacheProvider(memory)).diskCache(DiskCacheProvider(disk)).allowHardware(false).allowRgb565(true).okHttpClient { client }.bitmapConfig(Bitmap.Config.RGB_565).build()
    return Preconditions.checkNotNullFromProvides<ImageLoader>(imageLoader)
  }
}
