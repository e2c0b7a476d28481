/*
 * Puts the given title text into the header row; the holder keeps nothing else.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.browse

import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.databinding.Videos2BrowseHeaderBinding

/**
 * The title row above a browse list.
 */
class BrowseHeaderViewHolder(private val binding: Videos2BrowseHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(title: String) {
        binding.title.text = title
    }
}
