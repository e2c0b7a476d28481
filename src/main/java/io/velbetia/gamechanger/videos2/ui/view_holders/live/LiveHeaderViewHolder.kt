package io.velbetia.gamechanger.videos2.ui.view_holders.live

import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.databinding.Videos2LiveHeaderBinding

/**
 * Fixed "upcoming" header above the events that are not live yet.
 */
class LiveHeaderViewHolder(binding: Videos2LiveHeaderBinding) : RecyclerView.ViewHolder(binding.root)
