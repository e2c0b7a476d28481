package io.velbetia.gamechanger.screen_builder.ui.content_widgets

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.screen_builder.data.models.ImageData
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent

abstract class ContentWidgetViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    // NOTE: all widgetJSON.optString returns "" if no key

    private var removeLastObserver: (() -> Unit)? = null

    /**
     * Observes data for this holder in place of the observer its last bind registered, so a
     * rebound holder no longer reacts to the item it showed before.
     */
    protected fun <T> observeForThisBind(owner: LifecycleOwner, data: LiveData<T>, observer: Observer<T>) {
        removeLastObserver?.invoke()
        data.observe(owner, observer)
        removeLastObserver = { data.removeObserver(observer) }
    }

    fun displayImage(widgetContent: WidgetContent?, imageView: AppCompatImageView) {
        // A null widgetContent or JSON passes null, and a missing key passes "". Gson returns null
        // for both, so no image is requested.
        val gson = Gson()
        val imageData = gson.fromJson(
            widgetContent?.widgetJSON?.optString("imageData"),
            ImageData::class.java
        )
        imageData?.key?.let {
            // The image URL is IMAGE_HANDLER_URL with the key appended as is.
            Glide.with(imageView.context)
                .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + it)
                .fitCenter()
                .into(imageView)
        }
    }
}
