/*
 * Parses a widget's JSON payload into a ProductCarousel, sets its title and fills a horizontal,
 * snapping list with its products through ProductCarouselAdapter. The holder is itself the click
 * callback given to the adapter, so a tap on any card or buy button returns here in invoke. invoke
 * then routes to the product's link with the held activity.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.product_carousel

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import io.velbetia.gamechanger.databinding.ContentWidgetProductCarouselBinding
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.ProductCarousel
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.ProductItem
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetBindableContentViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder

class ProductCarouselViewHolder(

    private val binding: ContentWidgetProductCarouselBinding,
    private val activity: FragmentActivity?,
    private val theme: ContentTheme,

) :
        ContentWidgetViewHolder(binding.root), ContentWidgetBindableContentViewHolder, (ProductItem) -> Unit {

    val TAG = "ProductCarouselViewHolder"

    override fun bind(widgetContent: WidgetContent) {

        // Gson returns null for an empty payload, so every later access on carousel is null-safe.
        val carousel = Gson().fromJson(widgetContent.jsonDataString, ProductCarousel::class.java)

        // Set title
        carousel?.title?.let {
            binding.title.text = it
        }

        val products = carousel?.products

        // With no product list, the recycler is left with whatever adapter and layout it already
        // had.
        if (products != null) {
            val adapter =
                ProductCarouselAdapter(products, this)

            val snapHelper = LinearSnapHelper()

            // attachToRecyclerView throws if the recycler already has a fling listener, for
            // example from an earlier bind of this recycled holder, so the old one is cleared
            // first.
            binding.recycler.onFlingListener = null
            snapHelper.attachToRecyclerView(binding.recycler)
            binding.recycler.layoutManager =
                LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            binding.recycler.adapter = adapter

        }

    }


    /**
     * Called when a product is clicked; routes to its link if it has one.
     */
    override fun invoke(product: ProductItem) {

        // A product without a link makes the tap do nothing.
        product.productLink?.let {
            ScreenBuilderNavigation.route(activity, it)
        }

    }

}
