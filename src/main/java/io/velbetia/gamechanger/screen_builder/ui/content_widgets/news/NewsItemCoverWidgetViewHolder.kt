/*
 * Binds one News to the cover card layout and fits its margins, corners, title font and image
 * shape to the widget's size and type. bind takes the News passed in, or parses one from the
 * widget's JSON when that is null. It then applies either the hero styling or the per-type large
 * styling, and last sets a click listener that passes the resolved News to ScreenBuilderClicks.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.news

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ContentWidgetNewsItemCoverBinding
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderClicks
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetTypes
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder

class NewsItemCoverWidgetViewHolder(
    private val binding: ContentWidgetNewsItemCoverBinding,
    private val activity: FragmentActivity?,
    private val theme: ContentTheme
) : ContentWidgetViewHolder(binding.root) {

    val TAG = this::class.simpleName

    /**
     * Gson returns null for a null JSON string, so when both newsItem and the JSON are missing,
     * binding.news keeps whatever value it already had.
     */
    fun bind(widgetContent: WidgetContent?, newsItem: News?) {

        // Convert data
        val news = newsItem ?: Gson().fromJson(
            widgetContent?.jsonDataString,
            News::class.java
        )

        // set news in layout
        news?.let { binding.news = it }

        // A null widgetContent or widgetStyle lands in the else branch, as does any size other
        // than "hero".
        when (widgetContent?.widgetStyle?.size) {
            "hero" -> {
                val params =
                    binding.root.layoutParams as ViewGroup.MarginLayoutParams
                // Hero cards run edge to edge, so the root's margins are set to zero; the cast
                // throws if the parent gives the root params that are not MarginLayoutParams.
                params.setMargins(0, 0, 0, 0)

                // if hero, set no corner radius
                binding.card.radius = 0f

                // Hero styling
                val typeFace = Typeface.createFromAsset(
                    activity?.assets,
                    binding.root.context.getString(R.string.hero_title_font)
                )
                binding.title.typeface = typeFace
                // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX; passing SP
                // here would scale the value a second time.
                binding.title.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    binding.root.resources.getDimension(R.dimen.font_size_24)
                )
                binding.title.isAllCaps =
                    binding.root.resources.getBoolean(R.bool.hero_all_caps)

                // Add bottom margin to the hero details in a carousel
                if (widgetContent?.widgetType == ContentWidgetTypes.NEWS_CAROUSEL.textValue) {
                    // Checked before the cast, so a container with plain LayoutParams is skipped
                    // and does not crash.
                    if (binding.detailsContainer.layoutParams
                        is ViewGroup.MarginLayoutParams
                    ) {
                        val params = binding.detailsContainer.layoutParams as
                                ViewGroup.MarginLayoutParams

                        params.setMargins(
                            0, 0, 0,
                            binding.root.resources.getDimensionPixelSize(R.dimen.double_padding)
                        )

                        // Margins changed in place on the existing params take effect only after a
                        // new layout pass.
                        binding.detailsContainer.requestLayout()
                    }
                }
            }

            else -> {
                //   for large news item
                //   give card margins
                when (widgetContent?.widgetType) {
                    ContentWidgetTypes.NEWS_ITEM.textValue -> {
                        val params =
                            binding.root.layoutParams as ViewGroup.MarginLayoutParams
                        val padding =
                            binding.root.context.resources.getDimensionPixelSize(R.dimen.standard_padding)
                        params.setMargins(padding, padding, padding, padding)
                    }

                    //   for large news carousel
                    //   set width and image ratio
                    ContentWidgetTypes.NEWS_CAROUSEL.textValue -> {
                        // A carousel item gets a fixed width from carousel_item_width and does not
                        // use the width its layout declares.
                        binding.root.layoutParams.width =
                            binding.root.context.resources.getDimensionPixelSize(
                                R.dimen.carousel_item_width
                            )

                        val params =
                            binding.image.layoutParams as ConstraintLayout.LayoutParams
                        // Width to height is 3:4, so ConstraintLayout makes an image that is 300px
                        // wide 400px tall.
                        params.dimensionRatio = "3:4"
                        // Assigning the params again makes the view pick up the new ratio and lay
                        // itself out again.
                        binding.image.layoutParams = params
                    }
                }
            }
        }

        // click listener on itemView
        binding.root.setOnClickListener {
            // The lambda captures the News resolved in this bind. Binding a recycled holder again
            // replaces the listener, so a click reports the item that was bound last.
            ScreenBuilderClicks.onNewsClicked(news, activity)
        }
    }
}
