package io.velbetia.gamechanger.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.apis.GcApiUrlsJvm

/**
 * Loads images held by the image handler by their key, resized by the handler to fit a box.
 */
object ImageHandler {

    /**
     * Shows the image of [key] in [imageView], fitted in width x height pixels; a null side is
     * left free (0), so the image keeps its aspect ratio. Nothing is loaded without a context or
     * a key.
     */
    fun loadImage(context: Context?, imageView: ImageView, key: String?, width: Int?, height: Int?) {
        if (context == null || key.isNullOrEmpty()) return
        val url = GcApiUrlsJvm.IMAGE_HANDLER_URL + "fit-in/${width ?: 0}x${height ?: 0}/" + key
        Glide.with(context).load(url).into(imageView)
    }
}
