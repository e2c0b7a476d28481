package com.torsano.ui.common

import android.content.Context
import android.widget.ImageView
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import com.torsano.domain.entities.PlaybackMode

/**
 * Loads the images of the story player (play cards, page backgrounds) through the SDK's shared
 * image loader, so they come from the same caches the preloader filled.
 */
internal class LoadingManager(
    val context: Context,
    val imageLoader: ImageLoader,
) {
    /** The playback mode of the story pager that configured this manager last. */
    @Volatile
    var playbackMode: PlaybackMode? = null
        private set

    /** Whether that pager is paused (sharing, an open overlay); set by [configure]. */
    @Volatile
    var isPaused: Boolean = false
        private set

    fun configure(playbackMode: PlaybackMode, shouldPause: Boolean) {
        this.playbackMode = playbackMode
        isPaused = shouldPause
    }

    /**
     * Loads [imageUri] into [imageView]; a null or empty uri clears the view. The returned
     * disposable's job completes when the load has ended either way.
     */
    fun loadImage(
        imageView: ImageView,
        imageUri: String?,
        callbacks: LoadingCallbacks? = null,
    ): Disposable {
        val request = ImageRequest.Builder(imageView.context)
            .data(imageUri?.takeIf { it.isNotEmpty() })
            .target(imageView)
            .listener(
                onSuccess = { _, _ -> callbacks?.success?.invoke() },
                onError = { _, _ -> callbacks?.failure?.invoke() },
            )
            .build()
        return imageLoader.enqueue(request)
    }
}
