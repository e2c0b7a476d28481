/*
 * A cancellable handle for preloading clip media, registered with the preload services as the
 * owner of its requests. preload queues playcard images into the memory cache through the image
 * loader and tracks each request under this handle. cancel marks the handle as cancelled and asks
 * both services to cancel everything tied to it. After cancel, later preload calls return without
 * queuing anything.
 */
package com.torsano

import coil.request.CachePolicy
import coil.request.ImageRequest
import com.torsano.data.preloading.ImagePreloadService
import com.torsano.data.preloading.ImagePreloader
import com.torsano.data.preloading.PreFetchable
import com.torsano.data.preloading.VideoPreloadManager
import com.torsano.data.preloading.VideoPreloadService
import java.util.concurrent.atomic.AtomicBoolean

class StorytellerClipPreloadHandle internal constructor(
    private val videoPreloadService: VideoPreloadService,
    private val imagePreloadService: ImagePreloadService,
) : PreFetchable {

    /**
     * Only ever set to true, so a handle stays cancelled once cancel has run.
     */
    private val isCancelled = AtomicBoolean(false)

    fun cancel() {
        // The flag is set before the services are cancelled, so a later preload call returns at
        // its first check.
        isCancelled.set(true)
        (videoPreloadService as VideoPreloadManager).cancelPreFetch(preFetcher = this)
        (imagePreloadService as ImagePreloader).coilRequestWatcher.cancelAll(this)
    }

    internal fun preload(
        videoUrls: List<String>,
        playcardUrls: List<String>,
        preloadVideos: Boolean = false,
    ) {
        if (isCancelled.get()) return

        // Only the distinct, non-blank playcard images are queued into the memory cache
        val imagePreloader = imagePreloadService as ImagePreloader
        // For example, the list "a", " ", "a", "b" queues two requests, one for "a" and one for
        // "b".
        playcardUrls.filterNot { it.isBlank() }.distinct().forEach { url ->
            val request = ImageRequest.Builder(imagePreloader.applicationContext)
                .data(url)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .build()
            val disposable = imagePreloader.imageLoader.enqueue(request)
            // Tracking the request under this handle lets cancelAll(this) in cancel dispose of it.
            imagePreloader.coilRequestWatcher.track(this, disposable)
        }
    }
}
