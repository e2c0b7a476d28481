/*
 * One adapter serves both video list and video carousel widgets. getItemViewType maps the widget's
 * type and style to one of five constants, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder casts the holder back by the same constant and binds the video at
 * that position. The choice depends only on widgetContent and not on the item, so every row in one
 * adapter has the same view type. The large list, large carousel and cover holders also receive
 * widgetContent, while the two small holders receive only the video.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.videos

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.databinding.ContentWidgetVideoItemBinding
import io.velbetia.gamechanger.databinding.ContentWidgetVideoItemCoverBinding
import io.velbetia.gamechanger.databinding.ContentWidgetVideoItemSmallCoverBinding
import io.velbetia.gamechanger.databinding.Videos2BrowseItemSmallBinding
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetTypes
import io.velbetia.gamechanger.videos2.models.Videos2Data

/**
 * Adapter for video list and carousel content widgets; the view type
 * is chosen from the widget type and style.
 */
class VideoContentAdapter(
        private val data: List<Videos2Data>,
        private val widgetContent: WidgetContent?,
        private val activity: FragmentActivity?,
        private val theme: ContentTheme,
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val TAG = "VideoContentAdapter"


    /**
     * These are view type codes. getItemViewType returns only these or -1, and onCreateViewHolder
     * accepts only these.
     */
    companion object {
        const val LIST_ITEM_LARGE = 0
        const val LIST_ITEM_SMALL = 1
        const val CAROUSEL_ITEM_LARGE = 2
        const val CAROUSEL_ITEM_SMALL = 3
        const val CAROUSEL_ITEM_COVER = 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {

            // The large list row and the large carousel row use the same binding and holder class
            // and differ only in the boolean passed to the holder: true here, false for the
            // carousel.
            LIST_ITEM_LARGE -> {
                val binding =
                        ContentWidgetVideoItemBinding.inflate(layoutInflater, parent, false)
                VideoItemWidgetViewHolder(binding, true, activity, theme)
            }
            LIST_ITEM_SMALL -> {
                val binding =
                        Videos2BrowseItemSmallBinding.inflate(layoutInflater, parent, false)
                VideoItemSmallWidgetViewHolder(binding, activity, theme)
            }
            CAROUSEL_ITEM_LARGE -> {
                val binding =
                        ContentWidgetVideoItemBinding.inflate(layoutInflater, parent, false)
                VideoItemWidgetViewHolder(binding, false, activity, theme)
            }
            CAROUSEL_ITEM_SMALL -> {
                val binding =
                        ContentWidgetVideoItemSmallCoverBinding.inflate(layoutInflater, parent, false)
                VideoItemSmallCoverViewHolder(binding, activity, theme)
            }

            CAROUSEL_ITEM_COVER -> {
                val binding =
                        ContentWidgetVideoItemCoverBinding.inflate(layoutInflater, parent, false)
                // The cover holder also receives false for its boolean argument.
                VideoItemCoverViewHolder(binding, false, activity, theme)
            }
            else -> {
                // getItemViewType gives -1 when widgetContent is null or its type is neither video
                // list nor video carousel, so such a widget with at least one video throws here.
                throw AssertionError("unhandled viewType: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on onCreateViewHolder having built the holder class that matches the
        // same constant. Without an else branch an unknown type would bind nothing, but such a
        // holder is never created because creation throws.
        when (holder.itemViewType) {
            LIST_ITEM_LARGE -> {
                (holder as VideoItemWidgetViewHolder).bind(
                        widgetContent,
                        data[position]
                )
            }
            LIST_ITEM_SMALL -> {
                (holder as VideoItemSmallWidgetViewHolder).bind(
                        data[position]
                )
            }
            CAROUSEL_ITEM_LARGE -> {
                (holder as VideoItemWidgetViewHolder).bind(
                        widgetContent,
                        data[position]
                )
            }
            CAROUSEL_ITEM_SMALL -> {
                (holder as VideoItemSmallCoverViewHolder).bind(
                        data[position]
                )
            }
            CAROUSEL_ITEM_COVER -> {
                (holder as VideoItemCoverViewHolder).bind(
                        widgetContent,
                        data[position]
                )
            }

        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        if (widgetContent?.widgetType == ContentWidgetTypes.VIDEO_LIST.textValue) {
            // For example, a video list whose size is "small" gives LIST_ITEM_SMALL (1), and any
            // other size, including null, gives LIST_ITEM_LARGE (0).
            val result = if (widgetContent?.widgetStyle?.size == "small") {
                LIST_ITEM_SMALL
            } else LIST_ITEM_LARGE
            return result
        } else if (widgetContent?.widgetType == ContentWidgetTypes.VIDEO_CAROUSEL.textValue) {
            // Size is checked before card style, so "small" with "cover" gives CAROUSEL_ITEM_SMALL
            // (3). "cover" with any other size gives CAROUSEL_ITEM_COVER (4), and anything else
            // gives CAROUSEL_ITEM_LARGE (2).
            val result = if (widgetContent?.widgetStyle?.size == "small") {
                CAROUSEL_ITEM_SMALL
            } else if (widgetContent?.widgetStyle?.cardStyle == "cover") {
                CAROUSEL_ITEM_COVER
            } else CAROUSEL_ITEM_LARGE
            return result
        }
        // The -1 result makes onCreateViewHolder throw.
        return -1
    }
}
