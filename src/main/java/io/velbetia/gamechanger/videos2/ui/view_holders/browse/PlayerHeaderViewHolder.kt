package io.velbetia.gamechanger.videos2.ui.view_holders.browse

import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.databinding.Videos2BrowsePlayerHeaderBinding
import io.velbetia.gamechanger.models.Player

/**
 * The player a browse list of player videos belongs to; the layout's data binding fills the views.
 */
class PlayerHeaderViewHolder(private val binding: Videos2BrowsePlayerHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(player: Player) {
        binding.setPlayer(player)
        binding.executePendingBindings()
    }
}
