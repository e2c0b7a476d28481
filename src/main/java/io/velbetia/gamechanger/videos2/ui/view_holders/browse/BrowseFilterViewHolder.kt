/*
 * Shows one filter category in a browse list: its label plus the option currently chosen for it,
 * looked up in the shared activeFilters map by the filter's label. A tap hands the whole filter
 * back through the adapter's ClickListener, so this holder never changes the selection itself.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.browse

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2FilterItemBinding
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2BrowseFilterAdapter

import java.util.HashMap

class BrowseFilterViewHolder(
    private val binding: Videos2FilterItemBinding,
    val context: Context,
    val activeFilters: HashMap<String, Videos2Filter>?,
    val callback: Videos2BrowseFilterAdapter.ClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(filter: Videos2Filter) {
            binding.videos2FilterItemName.text = filter.label
            binding.root.setOnClickListener { callback.onFilterCategorySelected(filter) }

            // A null map, a missing entry for this label, or an entry whose selectedItem is null
            // all fall through to the "All" text.
            if (activeFilters != null && activeFilters[filter.label] != null &&
                activeFilters[filter.label]?.selectedItem != null) {
                binding.videos2SelectedFilter.text = activeFilters[filter.label]?.selectedItem?.getUserFacingName() ?: context.getString(R.string.null_str)
            } else {
                // "All" selected by default
                binding.videos2SelectedFilter.text = context.getString(R.string.all)
            }
        }
}
