/*
 * Binds playlists into tiles that show an image, an optional title over a gradient, and a click
 * action. The fragment that owns the adapter passes in a listener when it builds the adapter. Each
 * bind sends the tapped playlist back through that listener. Diffing matches rows by playlist id
 * and redraws a row when the playlist no longer equals its old value.
 */
package io.velbetia.gamechanger.videos2.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.PlaylistTabRecyclerItemBinding
import io.velbetia.gamechanger.videos2.streamline.models.Playlist

/**
 * The callback lives as long as the adapter and is shared by every holder, since the holders are
 * inner classes.
 */
class Videos2PlaylistTabAdapter (private val callback: Videos2PlaylistTabAdapterClickListener)
    : ListAdapter<Playlist, Videos2PlaylistTabAdapter.PlaylistViewHolder>(DiffUtil())
{

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlaylistViewHolder {

        val binding = PlaylistTabRecyclerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PlaylistViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        val playlist = getItem(position)
        holder.bind(playlist)
    }


    class DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<Playlist>() {
        override fun areItemsTheSame(oldItem: Playlist, newItem: Playlist): Boolean {
            // Rows are matched by id, so a playlist that is renamed but keeps its id is updated in
            // place, not removed and inserted again.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Playlist, newItem: Playlist): Boolean {
            // This uses Playlist's equals. Any difference it detects causes onBindViewHolder to
            // run again for that row.
            return oldItem == newItem
        }
    }


    // Base holder; subclasses bind a playlist to their views
    abstract class ItemViewHolder(binding: PlaylistTabRecyclerItemBinding)
        : RecyclerView.ViewHolder(binding.root)
    {
        /**
         * The default does nothing, so a subclass that does not override it leaves its views
         * unbound.
         */
        open fun bind(playlist: Playlist) {}
    }


    inner class PlaylistViewHolder (private val binding: PlaylistTabRecyclerItemBinding)
        : ItemViewHolder (binding) {

        override fun bind(playlist: Playlist) {

            // A title containing the marker, such as "Top Plays [HIDE]", is treated as image-only.
            // Both the title and its gradient are hidden.
            val showTitle = !playlist.attributes.title.contains("[HIDE]")

            if (!showTitle) {
                binding.playlistTitle.visibility = View.GONE
                binding.gradient.visibility = View.GONE
            } else {
                binding.playlistTitle.text = playlist.attributes.title
                binding.playlistTitle.visibility = View.VISIBLE
                binding.gradient.visibility = View.VISIBLE
            }
            // The image key is added directly after the base URL. The base URL therefore has to
            // end where a key can follow.
            val imageUrl = GcApiUrls.IMAGE_HANDLER_URL + playlist.attributes.imageData.imageKey
            // Glide ties the request to the view, so a new load into a recycled ImageView replaces
            // the earlier one.
            Glide.with(binding.root.context)
                .asBitmap()
                .load(imageUrl)
                .into(binding.playlistImage)

            // The listener is set again on each bind, so it captures the playlist now shown and
            // not one from an earlier binding.
            binding.root.setOnClickListener {
                callback.onPlaylistClick(playlist)
            }
        }
    }

    interface Videos2PlaylistTabAdapterClickListener {
        fun onPlaylistClick(playlist: Playlist)
    }

}
