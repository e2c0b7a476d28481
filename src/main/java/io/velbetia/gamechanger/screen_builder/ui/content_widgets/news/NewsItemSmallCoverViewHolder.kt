/*
 * Binds one News to the small cover layout used for small carousel items, logs each bind, and
 * makes the whole item clickable. Unlike the other news holders, it takes no widget content and
 * assigns binding.news even when the News is null.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.news

import android.util.Log

import androidx.fragment.app.FragmentActivity

import io.velbetia.gamechanger.databinding.ContentWidgetNewsItemSmallCoverBinding
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderClicks
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder

class NewsItemSmallCoverViewHolder(
    private val binding: ContentWidgetNewsItemSmallCoverBinding,
    private val activity: FragmentActivity?, private val theme: ContentTheme
) : ContentWidgetViewHolder(binding.root) {

    val TAG = "NewsItemSmallCoverViewHolder"

    fun bind(newsItem: News?) {
        Log.d(TAG, "bind: HERE")
        // set news in layout
        binding.news = newsItem

        // click listener on itemView
        binding.root.setOnClickListener {
            ScreenBuilderClicks.onNewsClicked(newsItem, activity)
        }
    }
}
