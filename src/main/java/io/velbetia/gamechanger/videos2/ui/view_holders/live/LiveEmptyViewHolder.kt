package io.velbetia.gamechanger.videos2.ui.view_holders.live

import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.databinding.Videos2LiveEmptyBinding

/**
 * Fixed "nothing scheduled" row with no data to set.
 */
class LiveEmptyViewHolder(binding: Videos2LiveEmptyBinding) : RecyclerView.ViewHolder(binding.root)
