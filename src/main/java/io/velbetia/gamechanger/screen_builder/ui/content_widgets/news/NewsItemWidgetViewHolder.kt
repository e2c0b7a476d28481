/*
 * Binds one news card into the screen builder. The News object comes either from the caller or by
 * parsing the widget's JSON, and it is set on the data binding. The card's layout is then adjusted
 * by widget style and type: the hero style drops the margins and corner radius and uses a larger
 * title font, a plain news item gets standard margins, and a carousel item gets a fixed width. A
 * tap on the card passes the bound news to ScreenBuilderClicks.onNewsClicked.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.news

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ContentWidgetNewsItemBinding
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderClicks
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetTypes
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder

class NewsItemWidgetViewHolder(private val binding: ContentWidgetNewsItemBinding,
                               private val activity: FragmentActivity?,
                               private val theme: ContentTheme)
    : ContentWidgetViewHolder(binding.root) {

    val TAG = "NewsItemWidgetViewHolder"

    fun bind(widgetContent: WidgetContent?, _newsItem: News?) {
        // A news object passed in wins, and the JSON is parsed only when it is null.
        val news = _newsItem ?: Gson().fromJson(widgetContent?.jsonDataString, News::class.java)

        // If neither source yields a News, the binding keeps whatever news a recycled holder
        // showed before.
        if (news != null) {
            binding.news = news
        }

        // Hero is checked first, so a hero-styled carousel item gets the hero layout and never the
        // fixed carousel width set below.
        if (widgetContent?.widgetStyle?.size == "hero") {
            // This cast assumes the root's parent supplies MarginLayoutParams; any other type
            // throws ClassCastException.
            val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            binding.card.radius = 0f

            val font = activity?.assets?.let { Typeface.createFromAsset(it, binding.root.context.getString(R.string.hero_title_font)) }
            binding.title.typeface = font
            // getDimension already returns pixels, so the unit must be PX; an SP unit would scale
            // the size a second time.
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.root.resources.getDimension(R.dimen.font_size_36))
            binding.title.isAllCaps = binding.root.resources.getBoolean(R.bool.hero_all_caps)

            // In a hero carousel the details block keeps a double-padding bottom margin. The
            // instance check guards this cast.
            if (widgetContent.widgetType == ContentWidgetTypes.NEWS_CAROUSEL.textValue && binding.detailsContainer.layoutParams is ViewGroup.MarginLayoutParams) {
                val params = binding.detailsContainer.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, binding.root.resources.getDimensionPixelSize(R.dimen.double_padding))
                // The params were changed in place, so a new layout pass has to be requested for
                // the margin to take effect.
                binding.detailsContainer.requestLayout()
            }
        } else if (widgetContent?.widgetType == ContentWidgetTypes.NEWS_ITEM.textValue) {
            val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            val testDim = binding.root.context.resources.getDimensionPixelSize(R.dimen.standard_padding)
            params.setMargins(testDim, testDim, testDim, testDim)
        } else if (widgetContent?.widgetType == ContentWidgetTypes.NEWS_CAROUSEL.textValue) {
            // Only the width is set here, and the margins inherited from the layout are left
            // untouched.
            binding.root.layoutParams.width = binding.root.context.resources.getDimensionPixelSize(R.dimen.carousel_item_width)
        }

        // The listener captures the news from this bind, so rebinding a recycled holder replaces
        // it.
        binding.root.setOnClickListener {
            ScreenBuilderClicks.onNewsClicked(news, activity)
        }
    }
}
