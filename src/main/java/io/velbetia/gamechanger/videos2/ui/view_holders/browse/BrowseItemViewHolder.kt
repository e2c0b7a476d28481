/*
 * Binds a full-size browse cell for one video: it sets the binding variable, loads the thumbnail
 * with Glide, passes the lock view to the videos provider, and forwards taps to the adapter's
 * optional ClickListener.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.browse

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2BrowseItemBinding
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2BrowseAdapter

class BrowseItemViewHolder(
    private val binding: Videos2BrowseItemBinding,
    private val context: Context,
    private val callback: Videos2BrowseAdapter.ClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private const val TAG = "BrowseItemViewHolder"
    }

    fun bind(data: Videos2Data) {
        binding.video = data

        // The thumbnail size comes from integer resources, so it can differ by resource qualifier,
        // unlike the small holder's fixed 800x450.
        val imageUrl = data.getImageUrl(
            context.resources.getInteger(R.integer.videos2_browse_item_viewholder_image_width_px),
            context.resources.getInteger(R.integer.videos2_browse_item_viewholder_image_height_px))

        Glide.with(context)
            .load(imageUrl)
            .fitCenter()
            .into(binding.image)

        Videos2Manager.getInstance(context).videosProvider.handleEntitlementTag(data, binding.lock)

        // With a null callback the listener is still set, but a tap does nothing.
        binding.root.setOnClickListener {
            callback?.onVideoClicked(data)
        }
    }

}
