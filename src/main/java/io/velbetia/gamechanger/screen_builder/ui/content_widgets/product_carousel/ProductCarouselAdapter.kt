/*
 * Shows one card per product: the title, an image loaded with Glide from the image handler base
 * URL joined to the item's image path, and a buy button only when button text is present. Both the
 * card and the buy button pass the product to the same optional callback, and a null callback
 * makes taps do nothing. Null entries in the list still count toward the item count but are never
 * bound.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.product_carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.ContentWidgetProductCarouselItemBinding
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.ProductItem

class ProductCarouselAdapter(private val data: List<ProductItem?>, private val clickListener: ((ProductItem) -> Unit)?) :
    RecyclerView.Adapter<ProductCarouselAdapter.ContentWidgetProductItemViewHolder>() {

    val TAG = "MatchCarouselAdapter"


    inner class ContentWidgetProductItemViewHolder(private val binding: ContentWidgetProductCarouselItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(product: ProductItem) {

            binding.productName.text = product.productTitle

            if (product.productImage != null) {
                Glide.with(binding.productImage)
                    .load(GcApiUrls.IMAGE_HANDLER_URL + product.productImage)
                    .into(binding.productImage)

            } else {
                // Clearing cancels any pending load for this recycled view, so an earlier row's
                // image cannot arrive here; nulling the drawable then removes any image already
                // shown.
                Glide.with(binding.productImage).clear(binding.productImage)
                binding.productImage.setImageDrawable(null)
            }

            Log.d(TAG, " PRODUCT LINK -> ${product.productLink}")

            binding.productImage.contentDescription = ("${product.productTitle} image")


            // Listeners are set again on every bind so a recycled holder sends the product it now
            // shows, not the one bound before.
            binding.productParentCard.setOnClickListener {
                clickListener?.invoke(product)
            }

            // If there is a buy now button set the text and visibility
            if (!product.productButtonText.isNullOrEmpty()) {
                binding.buyButton.visibility = View.VISIBLE
                binding.buyButton.text = product.productButtonText
                // Set the Buy button click listener
                binding.buyButton.setOnClickListener {

                    clickListener?.invoke(product)

                }
            } else {
                // Empty or null button text hides the button with GONE, which also covers a row
                // that was recycled from one that showed a button.
                binding.buyButton.visibility = View.GONE
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentWidgetProductItemViewHolder {
        val binding =
            ContentWidgetProductCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContentWidgetProductItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContentWidgetProductItemViewHolder, position: Int) {
        // A null entry skips bind.
        data[position]?.let { holder.bind(it) }
    }

    override fun getItemCount() = data.size
}
