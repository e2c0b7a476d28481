/*
 * Fills a RecyclerView with gallery rows, one per ImageData. Each row loads its image with Glide
 * from the image handler URL joined with the item's key and shows the item's description. A tap
 * reports the item and its position through GalleryClickListener. Rows are inflated from
 * news_content_widget_gallery_item. The description view may be missing from that layout, so every
 * description update is null-safe.
 */
package io.velbetia.gamechanger.news_article.news_widgets.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.models.news.ImageData

class GalleryAdapter(
    private val mContext: Context,
    private val mData: List<ImageData>,
    private val mCallback: GalleryClickListener
): RecyclerView.Adapter<GalleryAdapter.ViewHolder>() {

    private val TAG = "GalleryAdapter"
    private val inflater = LayoutInflater.from(mContext)

    /**
     * Receives the tapped item together with the position it was bound at.
     */
    interface GalleryClickListener {
        fun onGalleryImageClicked(imageData: ImageData, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.news_content_widget_gallery_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mData[position], position)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val view: View = itemView
        /**
         * The image view is required. If the layout lacks it, the !! throws when the row is
         * created.
         */
        val image: ImageView = itemView.findViewById<ImageView>(R.id.news_gallery_item_image)!!
        val description: AppCompatTextView? = itemView.findViewById(R.id.news_gallery_item_desc)

        fun bind(imageData: ImageData, position: Int) {
            Glide.with(mContext)
                .load(GcApiUrls.IMAGE_HANDLER_URL + imageData.key)
                .fitCenter()
                .into(image)

            // Rows are recycled, so the text is cleared for an empty description. Otherwise the
            // previous item's caption would stay on screen.
            if (!imageData.description.isNullOrEmpty()) {
                description?.text = imageData.description
            } else {
                description?.text = null
            }
            // INVISIBLE hides the caption but keeps its space in the row, so rows keep the same
            // height.
            if (mContext.resources.getBoolean(R.bool.hide_gallery_title)) {
                description?.visibility = View.INVISIBLE
            }

            // The listener captures the position at bind time. Each rebind replaces it with the
            // new item and position.
            view.setOnClickListener {mCallback.onGalleryImageClicked(imageData, position)}
        }
    }
}
