/*
 * Shows a list of player groups where each row holds a title and its own nested list, and the
 * group's title picks how that nested list is laid out and filled. Rows titled "Loaned Out" list
 * LoanedPlayer items vertically; every other row lists Player items horizontally and passes clicks
 * to the given listener.
 */
package io.velbetia.gamechanger.versions.gamechanger.squads

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.ItemPlayerGroupBinding
import io.velbetia.gamechanger.models.LoanedPlayer
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.PlayerGroup

class SquadGroupAdapter(
    private val groups: List<PlayerGroup>,
    private val listener: PlayerAdapter.OnClickListener
) : RecyclerView.Adapter<SquadGroupAdapter.GroupViewHolder>() {

    inner class GroupViewHolder(private val binding: ItemPlayerGroupBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(group: PlayerGroup) {
            binding.positionTitle.text = group.positionTitle

            // Both checks ignore case, so "loaned out" or "STAFF" also match; any other title
            // takes the Player branch with isStaff false.
            val isLoaned = group.positionTitle.equals("Loaned Out", ignoreCase = true)
            val isStaff = group.positionTitle.equals("Staff", ignoreCase = true)

            val layoutManager = if (isLoaned) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
            binding.innerRecycler.layoutManager = LinearLayoutManager(binding.root.context, layoutManager, false)

            // A fresh layout manager and adapter are set on every bind, so a recycled row never
            // keeps the previous group's players or orientation.
            binding.innerRecycler.adapter = if (isLoaned) {
                LoanedPlayerAdapter(
                    binding.root.context,
                    group.players.filterIsInstance<LoanedPlayer>()
                )
            } else {
                // filterIsInstance drops items of other types, so a LoanedPlayer in a non-loaned
                // group is not shown here.
                PlayerAdapter(
                    binding.root.context,
                    group.players.filterIsInstance<Player>(),
                    listener,
                    isStaff
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding = ItemPlayerGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GroupViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(groups[position])
    }

    /**
     * One row per group, so an empty list gives zero rows.
     */
    override fun getItemCount(): Int = groups.size
}
