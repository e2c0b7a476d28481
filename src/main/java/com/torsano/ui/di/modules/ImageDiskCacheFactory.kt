/*
 * Provides Coil's disk cache for images in a storyteller_image_cache folder under the app cache
 * directory. It is sized at 0.02, or 2 percent, of the disk space Coil measures for that folder.
 */
package com.torsano.ui.di.modules

import android.content.Context

import coil.disk.DiskCache

import dagger.internal.Factory
import dagger.internal.Preconditions

import java.io.File

public class ImageDiskCacheFactory(
  public val contextProvider: Factory<Context>,
) : Factory<DiskCache> {
  public override fun `get`(): DiskCache {
    val context = contextProvider.`get`()
    val cache = DiskCache.Builder().directory(File(context.getCacheDir(),
        "storyteller_image_cache")).maxSizePercent(0.02).build()
    return Preconditions.checkNotNullFromProvides<DiskCache>(cache)
  }
}
