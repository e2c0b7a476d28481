/*
 * Turns a news widget's gallery JSON into a horizontal, snapping image carousel with a scrolling
 * page indicator. bind decodes the ImageData list and keeps it in gallery. It then wires a new
 * GalleryAdapter, LinearSnapHelper and layout manager onto the gallery RecyclerView. Taps come
 * back through onGalleryImageClicked, which hands the whole stored list and the tapped position to
 * the news callback.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.models.news.ImageData
import io.velbetia.gamechanger.models.news.NewsContent
import io.velbetia.gamechanger.news_article.NewsContentAdapter
import io.velbetia.gamechanger.news_article.news_widgets.gallery.GalleryAdapter

import org.json.JSONException

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class GalleryViewHolder(private val context: Context,
                                        itemView: View,
                                        private val callback: NewsContentAdapter.ClickListener) :
    RecyclerView.ViewHolder(itemView), GalleryAdapter.GalleryClickListener {

    private val TAG = "GalleryViewHolder"
    var recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.gallery_recycler)!!

    /**
     * Set only by a bind that decodes a gallery, and read in onGalleryImageClicked, so a tap needs
     * such a bind first.
     */
    lateinit var gallery: List<ImageData>

    fun bind(content: NewsContent) {

        try {
            // A JSONException from reading this key is caught below and logged, and the carousel
            // stays as the last successful bind left it.
            val galleryString = content.rowData.widgetDataObject.getString("gallery")
            if (galleryString != null && galleryString.isNotEmpty()) {
                gallery =
                    Gson().fromJson(galleryString, object : TypeToken<List<ImageData>>() {}.type)
                if (gallery != null) {

                    // The adapter gets this holder as its click listener, so taps route through
                    // onGalleryImageClicked.
                    val galleryAdapter = GalleryAdapter(context, gallery, this)
                    val snapHelper: SnapHelper =LinearSnapHelper()
                    snapHelper.attachToRecyclerView(recyclerView)
                    recyclerView.onFlingListener = null
                    recyclerView.adapter = galleryAdapter

                    // Set the manager
                    val horizontalLayoutManager = LinearLayoutManager(
                        context, LinearLayoutManager.HORIZONTAL, false
                    )
                    // Horizontal and not reversed, so position 0 is the leftmost image.
                    recyclerView.layoutManager = horizontalLayoutManager

                    val pagerIndicator = itemView.findViewById<ScrollingPagerIndicator>(R.id.indicator)
                    // Attached after the adapter and layout manager are set, so the indicator
                    // tracks this carousel's items.
                    pagerIndicator.attachToRecyclerView(recyclerView)

                    val manager = object : LinearSmoothScroller(context) {
                        override fun getVerticalSnapPreference(): Int {
                            return LinearSmoothScroller.SNAP_TO_START
                        }
                    }


                }
            }
        } catch (e: JSONException) {
            Log.e(TAG, "error decoding galleryData", e)
        }
    }



    override fun onGalleryImageClicked(imageData: ImageData, position: Int) {
        // The clicked imageData is not passed on; the receiver gets the full list and the
        // position, so the third image gives position 2.
        callback.onGalleryImageClicked(gallery,position)
    }
}
