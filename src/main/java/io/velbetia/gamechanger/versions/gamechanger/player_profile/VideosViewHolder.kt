/*
 * Renders a videos section of a player profile as one recycler row, hiding the row when the
 * section has no videos and otherwise showing its title and a horizontal carousel fed to
 * VideoCarouselAdapter with the section's click callback.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.ItemVideoBinding

class VideosViewHolder(private val binding: ItemVideoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PlayerProfileSection.Videos) {
        val hasItem = item.videos.isNotEmpty()
        binding.apply {
            root.isVisible = hasItem

            // This return leaves only the apply block, so requestLayout below still runs for an
            // empty section.
            if (!hasItem) return@apply

            videosTitle.apply {
                setText(item.title)
                isVisible = true
            }

            videoRecycler.apply {
                isVisible = true
                // A fresh layout manager and adapter are set on every bind, so a recycled holder
                // shows only the new section's videos.
                layoutManager = LinearLayoutManager(
                    root.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                adapter = VideoCarouselAdapter(
                    item.videos,
                    item.onItemClick
                )
            }
        }
        binding.root.requestLayout()
    }

    companion object {
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): VideosViewHolder {
            // Passing false leaves attaching the row to RecyclerView itself.
            val binding = ItemVideoBinding.inflate(inflater, parent, false)
            return VideosViewHolder(binding)
        }
    }


}
