/*
 * Binds one News to the small list layout, using the item passed in or one parsed from the
 * widget's JSON. It shows or hides the image from the widget style, then makes the whole item
 * clickable with the resolved News.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.news

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson

import io.velbetia.gamechanger.databinding.ContentWidgetNewsItemSmallBinding
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderClicks
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder

class NewsItemSmallWidgetViewHolder(
    private val binding: ContentWidgetNewsItemSmallBinding,
    private val activity: FragmentActivity?, private val theme: ContentTheme
) : ContentWidgetViewHolder(binding.root) {

    val TAG = "NewsItemSmallWidgetViewHolder"

    fun bind(widgetContent: WidgetContent?, newsItem: News?) {
        // Convert data
        val news = newsItem ?: Gson().fromJson(
            widgetContent?.jsonDataString,
            News::class.java
        )

        // set news in layout
        news?.let { binding.news = it }

        // Only an explicit false hides the image; a null widgetContent, style or showImage keeps
        // it visible. The else branch is needed because a recycled holder may still have its image
        // set to GONE from an earlier bind.
        if (widgetContent?.widgetStyle?.showImage == false) {
            binding.image.visibility = View.GONE
        } else {
            binding.image.visibility = View.VISIBLE
        }

        // click listener on itemView
        binding.root.setOnClickListener {
            ScreenBuilderClicks.onNewsClicked(news, activity)
        }
    }
}
