/*
 * Draws one option row inside a filter's option list and marks it when it is the chosen one. An
 * option is highlighted when its toString matches the active selection stored under the filter's
 * label. When there is no selection, the row at adapter position 0 is highlighted instead. A tap
 * writes the option into filter.selectedItem and then passes the filter to the adapter's
 * ClickListener.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.browse

import android.content.Context
import android.graphics.Typeface
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2FilterOptionBinding
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.videos2.models.FilterItem
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2FilterOptionsAdapter

import java.util.HashMap

class FilterItemViewHolder(
    private val binding: Videos2FilterOptionBinding,
    val callback: Videos2FilterOptionsAdapter.ClickListener,
    var filter: Videos2Filter,
    val activeFilters: HashMap<String, Videos2Filter>?,
    val context: Context)
    : RecyclerView.ViewHolder(binding.root) {

    private val TAG = "FilterItemViewHolder"
    /**
     * Captured once at construction, before any bind restyles the view, so each bind can restore
     * the unselected look.
     */
    private val defaultTextColors = binding.filterName.textColors
    private val defaultTypeface = binding.filterName.typeface
    private val defaultTickVisibility = binding.tick.visibility
    fun bind(filterItem: FilterItem) {
        binding.filterName.text = filterItem.getUserFacingName()
        // Reset first, because a recycled holder may still show the highlight from its previous
        // option.
        binding.filterName.setTextColor(defaultTextColors)
        binding.filterName.typeface = defaultTypeface
        binding.tick.visibility = defaultTickVisibility
        val typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.primary_font))
        if (activeFilters != null && activeFilters[filter.label] != null && activeFilters[filter.label]?.selectedItem != null) {
            Log.d(TAG, "bind: ${activeFilters[filter.label]?.selectedItem}")
            // Matched by toString rather than identity, so an equal-looking option from another
            // instance still counts as selected.
            if (activeFilters[filter.label]?.selectedItem.toString() == filterItem.toString()) {
                binding.filterName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.videos2_filter_item_name
                    )
                )
                binding.filterName.typeface = typeface
                binding.tick.visibility = View.VISIBLE
            }
        } else {
            // With no active selection, only absoluteAdapterPosition 0 is highlighted; every other
            // row keeps the reset defaults.
            if (absoluteAdapterPosition == 0) {
                // default "All" selected
                binding.filterName.typeface = typeface
                binding.filterName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.videos2_filter_item_name
                    )
                )
                binding.tick.visibility = View.VISIBLE
            }
        }

        binding.root.setOnClickListener {
            // The filter is changed in place before the callback, so the listener receives it
            // already carrying the new choice.
            filter.selectedItem = filterItem
            callback.onFilterSelected(filter)
        }
    }

}
