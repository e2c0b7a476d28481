/*
 * Shows a count as a pluralised sentence from a plurals resource.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.browse

import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2BrowseResultCounterRecyclerItemBinding

/**
 * Shows how many videos a search or filter found.
 */
class ResultCounterViewHolder(private val binding: Videos2BrowseResultCounterRecyclerItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(count: Int) {
        // The count both picks the plural form and fills the number, e.g. in English 1 takes the
        // "one" form and 12 the "other" form.
        binding.count.text = binding.root.context.resources.getQuantityString(R.plurals.videos2_result_count, count, count)
    }
}
