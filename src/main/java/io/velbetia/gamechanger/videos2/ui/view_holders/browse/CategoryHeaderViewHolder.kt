package io.velbetia.gamechanger.videos2.ui.view_holders.browse

import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.databinding.Videos2BrowseCategoryHeaderBinding

/**
 * Names the category a browse list is showing. Category keys keep underscores for spaces, e.g.
 * "top_plays" is shown as "top plays", as on the video cards.
 */
class CategoryHeaderViewHolder(private val binding: Videos2BrowseCategoryHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(category: String) {
        binding.title.text = category.replace("_", " ")
    }
}
