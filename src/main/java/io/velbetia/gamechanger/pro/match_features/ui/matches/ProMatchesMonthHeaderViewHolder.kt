/*
 * Shows a month header row: the month name, and its match count formatted as a plural string.
 */
package io.velbetia.gamechanger.pro.match_features.ui.matches

import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ProMatchesMonthHeaderBinding

class ProMatchesMonthHeaderViewHolder(
    private val binding: ProMatchesMonthHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    val TAG = this::class.simpleName

    fun bind(pair: Pair<String, Int>) {
        binding.month.text = pair.first
        // The count both chooses the plural form and is substituted into the resulting text.
        binding.count.text = binding.root.context.resources.getQuantityString(
            R.plurals.game_count,
            pair.second,
            pair.second
        )
    }
}
