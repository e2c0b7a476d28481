/*
 * Shows a separator row with its title and a direction flag set on the binding.
 */
package io.velbetia.gamechanger.pro.match_features.ui.matches

import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.ProMatchesSeparatorBinding

class ProMatchesSeparatorViewHolder(
    private val binding: ProMatchesSeparatorBinding
) : RecyclerView.ViewHolder(binding.root) {

    val TAG = this::class.simpleName

    fun bind(pair: Pair<String, Boolean>) {
        binding.title.text = pair.first
        // The adapter passes true only for the separator placed just above the large card.
        binding.setDirectionUp(pair.second)
    }
}
