package com.torsano.ui.common

import android.content.Context
import android.widget.ImageView
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest

/**
 * Loads the images of the story player (play cards, page backgrounds) through the SDK's shared
 * image loader, so they come from the same caches the preloader filled.
 */
internal class LoadingManager(
    val context: Context,
    val imageLoader: ImageLoader,
) {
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
