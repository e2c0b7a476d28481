/*
 * Shows one news image with Glide, decoded from the widget's image JSON into ImageData. When the
 * data allows it, a tap opens the image's link in a Chrome custom tab.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders

import android.content.Context
import android.net.Uri

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson

import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.NewsContentWidgetImageBinding
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.models.news.ImageData
import io.velbetia.gamechanger.models.news.NewsContent

import org.json.JSONException

class ImageViewHolder(
    private val mContext: Context,
    private val binding: NewsContentWidgetImageBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    private val TAG = javaClass.simpleName
    fun bind(content: NewsContent) {
        try {
            if (content.rowData.widgetDataObject != null) {
                val imageJson = content.rowData.widgetDataObject["image"].toString()
                val imageData: ImageData? = Gson().fromJson(imageJson, ImageData::class.java)
                if (imageData != null) {
                    // The address is the image handler base URL with the image key appended, and
                    // the image is scaled to fit the view.
                    Glide.with(mContext).load(GcApiUrls.IMAGE_HANDLER_URL + imageData.key).fitCenter().into(binding.contentImage)
                    // A tap opens something only when the link is non-empty and linkEnabled is
                    // true.
                    if (!imageData.link.isNullOrEmpty() && imageData.linkEnabled) {
                        binding.contentImage.setOnClickListener { v -> ChromeTabLauncher.launchChromeTab(mContext, Uri.parse(imageData.link)) }
                    } else {
                        // Clearing the listener stops a recycled view from keeping a link set by
                        // an earlier bind.
                        binding.contentImage.setOnClickListener(null)
                    }
                }
            }
        } catch (e: JSONException) {
            // Only JSONException is caught here, and the view keeps whatever the last bind showed.
            Log.e(TAG, "ImageViewError: $e", e)
        }
    }
}
