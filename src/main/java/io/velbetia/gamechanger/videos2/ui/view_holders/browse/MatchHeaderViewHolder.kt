package io.velbetia.gamechanger.videos2.ui.view_holders.browse

import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.databinding.Videos2BrowseFixtureHeaderBinding
import io.velbetia.gamechanger.models.match_centre.Fixture

/**
 * The match a browse list of match videos belongs to; the layout's data binding fills the views.
 */
class MatchHeaderViewHolder(private val binding: Videos2BrowseFixtureHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(fixture: Fixture) {
        binding.setFixture(fixture)
        binding.executePendingBindings()
    }
}
