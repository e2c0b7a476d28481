/*
 * Feeds a RecyclerView with a list of News and picks one of four item layouts from the widget's
 * type and style. getItemViewType looks only at widgetContent and never at the position, so every
 * row of one adapter gets the same view type. onCreateViewHolder maps that type to a binding and
 * holder, and onBindViewHolder casts the holder back by the same type and hands it the News at
 * that position. The three methods must agree on the constants in the companion object.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.news

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.databinding.ContentWidgetNewsItemBinding
import io.velbetia.gamechanger.databinding.ContentWidgetNewsItemCoverBinding
import io.velbetia.gamechanger.databinding.ContentWidgetNewsItemSmallBinding
import io.velbetia.gamechanger.databinding.ContentWidgetNewsItemSmallCoverBinding
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetTypes

class NewsContentAdapter(
    private val data: List<News>, private val widgetContent: WidgetContent?,
    private val activity: FragmentActivity?, private val theme: ContentTheme
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val TAG = "NewsContentAdapter"

    /**
     * View type ids. LIST_ITEM_LARGE and CAROUSEL_ITEM_LARGE share one holder and layout, and
     * differ only in how that holder styles itself from widgetContent.
     */
    companion object {
        const val LIST_ITEM_LARGE = 0
        const val LIST_ITEM_SMALL = 1
        const val CAROUSEL_ITEM_LARGE = 2
        const val CAROUSEL_ITEM_SMALL = 3
        const val CAROUSEL_ITEM_COVER = 4
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        var viewHolder: RecyclerView.ViewHolder?

        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            LIST_ITEM_LARGE, CAROUSEL_ITEM_LARGE -> viewHolder =
                NewsItemWidgetViewHolder(
                    ContentWidgetNewsItemBinding.inflate(
                        inflater,
                        parent, false
                    ), activity, theme
                )

            LIST_ITEM_SMALL -> viewHolder =
                NewsItemSmallWidgetViewHolder(
                    ContentWidgetNewsItemSmallBinding.inflate(
                        inflater, parent, false
                    ), activity, theme
                )

            CAROUSEL_ITEM_SMALL -> viewHolder =
                NewsItemSmallCoverViewHolder(
                    ContentWidgetNewsItemSmallCoverBinding.inflate(
                        inflater,
                        parent, false
                    ), activity, theme
                )

            CAROUSEL_ITEM_COVER -> viewHolder =
                NewsItemCoverWidgetViewHolder(
                    ContentWidgetNewsItemCoverBinding.inflate(
                        inflater,
                        parent, false
                    ), activity, theme
                )

            else -> throw AssertionError("unhandled viewType: $viewType")
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the holder's own itemViewType instead of computing it again, so each cast
        // matches the holder that onCreateViewHolder made for that type; the small cover holder is
        // the one bind that takes no widgetContent.
        when (holder.itemViewType) {
            LIST_ITEM_LARGE, CAROUSEL_ITEM_LARGE ->
                (holder as NewsItemWidgetViewHolder)
                    .bind(widgetContent, data[position])

            LIST_ITEM_SMALL ->
                (holder as NewsItemSmallWidgetViewHolder)
                    .bind(widgetContent, data[position])

            CAROUSEL_ITEM_SMALL ->
                (holder as NewsItemSmallCoverViewHolder).bind(data[position])

            CAROUSEL_ITEM_COVER ->
                (holder as NewsItemCoverWidgetViewHolder).bind(widgetContent, data[position])
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Example: a carousel whose style has size "small" and cardStyle "cover" returns
     * CAROUSEL_ITEM_SMALL, because size is tested first, and a list ignores cardStyle entirely.
     * Any other widget type yields -1, which onCreateViewHolder rejects by throwing
     * AssertionError.
     */
    override fun getItemViewType(position: Int): Int {

        if (widgetContent?.widgetType == ContentWidgetTypes.NEWS_LIST.textValue) {

            // A null widgetStyle, or any size other than "small", falls through to the large
            // layout.
            if (widgetContent?.widgetStyle?.size == "small")
                return LIST_ITEM_SMALL
            else return LIST_ITEM_LARGE
        } else if (widgetContent?.widgetType == ContentWidgetTypes.NEWS_CAROUSEL.textValue) {
            if (widgetContent?.widgetStyle?.size == "small")
                return CAROUSEL_ITEM_SMALL
            else if (widgetContent?.widgetStyle?.cardStyle == "cover")
                return CAROUSEL_ITEM_COVER
            else return CAROUSEL_ITEM_LARGE

        } else {
            return -1
        }
    }
}
