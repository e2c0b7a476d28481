/*
 * Shows one video type name as text and, on tap, passes that same string to
 * VideoTypesCallback.displayVideos.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.browse

import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.databinding.Videos2BrowseVideoTypeRecyclerItemBinding
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2BrowserVideoTypesAdapter

class VideoTypeViewHolder(
    private val binding: Videos2BrowseVideoTypeRecyclerItemBinding,
    private val callback: Videos2BrowserVideoTypesAdapter.VideoTypesCallback) : RecyclerView.ViewHolder(binding.root) {

    fun bind(videoType: String) {
        binding.typeName.text = videoType
        // The listener is replaced on each bind, so a recycled row reports its current type.
        binding.root.setOnClickListener {
            callback.displayVideos(videoType)
        }

    }
}
