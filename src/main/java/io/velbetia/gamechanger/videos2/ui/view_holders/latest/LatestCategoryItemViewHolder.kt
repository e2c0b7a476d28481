/*
 * Binds one Videos2Category to a tile: the name goes in the title, the portrait image is loaded by
 * Glide from the image handler URL plus its key, and a tap on the tile is passed with that
 * category to the adapter's ClickListener.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.Videos2LatestCategoryItemBinding
import io.velbetia.gamechanger.videos2.models.Videos2Category
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestCategoriesAdapter

/**
 * One category tile: its portrait image and name.
 */
class LatestCategoryItemViewHolder(
    private val binding: Videos2LatestCategoryItemBinding,
    private val context: Context,
    private val callback: Videos2LatestCategoriesAdapter.ClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(category: Videos2Category) {
        binding.title.text = category.attributes?.name

        val imageKey = category.attributes?.images?.portrait?.imageKey
        if (!imageKey.isNullOrEmpty()) {
            Glide.with(context)
                .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + imageKey)
                .fitCenter()
                .into(binding.image)
        } else {
            // A recycled holder may still hold a request or picture from an earlier category, so
            // clearing both keeps that image off a tile that has no key.
            Glide.with(context).clear(binding.image)
            binding.image.setImageDrawable(null)
        }

        binding.root.setOnClickListener {
            callback?.onCategoryClicked(category)
        }
    }
}
