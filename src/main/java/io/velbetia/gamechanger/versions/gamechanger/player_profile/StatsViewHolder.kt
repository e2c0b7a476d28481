/*
 * Binds one Stats section into a nested vertical list. The stat groups and season name go to
 * PlayerStatSectionAdapter, and the nested list is hidden when there are no groups.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.ItemPlayerStatsBinding

/**
 * ViewHolder for basic stats display
 */
class StatsViewHolder(
    private val binding: ItemPlayerStatsBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each call creates a new adapter and layout manager, so nothing carries over from an earlier
     * bind.
     */
    fun bind(stats: PlayerProfileSection.Stats) {
        println("StatsViewHolder.bind() called")
        println("StatGroups: ${stats.statGroups.size}")

        // If no stat groups, hide the RecyclerView
        if (stats.statGroups.isEmpty()) {
            // Holders are reused, so a later bind that has groups must set the list back to
            // VISIBLE, which the apply block does.
            binding.statsRecyclerView.visibility = View.GONE
            return
        }

        // Create adapter for section pairs
        val sectionsAdapter = PlayerStatSectionAdapter(binding.root.context,
            stats.statGroups,
            stats.seasonName
        )

        // Set up RecyclerView
        binding.statsRecyclerView.apply {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = sectionsAdapter
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer one.
            isNestedScrollingEnabled = false // Parent RecyclerView handles scrolling
            visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Inflate the view holder
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): StatsViewHolder {
            // The view is not attached to the parent here, because the RecyclerView adds it
            // itself.
            val binding = ItemPlayerStatsBinding.inflate(inflater, parent, false)
            return StatsViewHolder(binding)
        }
    }
}
