package io.velbetia.gamechanger.models.aggregatedfeed

import android.util.Log
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.models.news.ImageData
import java.io.Serializable

/**
 * Data Model for Aggregated Feed Item
 */
data class AggregatedFeedItemAttributes (
    val postIcon: String,
    val cardStyle: String,
    val postID: String,
    val postSlug: String,
    val listingMediaLibraryID: String,
    val postAuthor: String,
    val publishedDateTime: String,
    val mediaLibraryID: String,
    val postTitle: String,
    val description: String,
    val postCategory: String,
    val feedWidth: String,
    val postCategoryName: String,
    val locations: List<Int>,
    val hideInApp: Boolean,
    val url: String,
    val mediaLibraryURL: String,
    val title: String,
    val matchData: MatchData,
    val imageData: ImageData,
    val contentType: String,
    val timestamp: String,
    val content: Content,
    val addedUTCDateTime: String,
    val width: String,
    val addedUTCTimestamp: String,
    val agcID: String,
    val publishDateTime: String
): Serializable {
    companion object {
        /**
         * Loads an image given the loadImage String
         * @param view - ImageView that we are binding
         * @param loadImage - image path appended to the image handler URL; nothing is loaded if null
         * @param imageResolution - Defines the size of the image that is loaded, if null, load native resolution. If not null load imageResolution + "/" + loadImage
         */
        @JvmStatic
        @BindingAdapter(value = ["loadImage", "imageResolution"], requireAll = false)
        fun loadImage(view: ImageView, loadImage: String?, imageResolution: String?) {
            // Both paths end with the image path, e.g. resolution "300x200" and path "a.jpg" give
            // IMAGE_HANDLER_URL + "300x200/a.jpg". A null path is built in as the text "null", but
            // that URL only reaches the log.
            val imageUrl: String = imageResolution?.let {
                GcApiUrls.IMAGE_HANDLER_URL + it + "/" + loadImage
            } ?: (GcApiUrls.IMAGE_HANDLER_URL + loadImage)

            Log.d("loadImage", "loadImage: $imageUrl")

            // With a null path the ImageView is left untouched, so it keeps whatever image it
            // already had.
            if (loadImage != null) {
                Glide.with(view.context)
                    .asBitmap()
                    .load(imageUrl)
                    .into(view)
            }
        }
    }
}
