/*
 * Binds one video into a compact browse cell: the data-binding variable, a now-playing badge, a
 * Glide thumbnail requested at a fixed 800x450, and the lock view passed to the videos provider.
 * The badge needs both an id match with currentlyPlayingId and a passing entitlement check.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.browse

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.velbetia.gamechanger.databinding.Videos2BrowseItemSmallBinding
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2BrowseAdapter

class BrowseItemSmallViewHolder(
    private val binding: Videos2BrowseItemSmallBinding,
    private val context: Context,
    private val callback: Videos2BrowseAdapter.ClickListener?
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            private const val IMAGE_WIDTH = 800
            private const val IMAGE_HEIGHT = 450

            private const val TAG = "BrowseItemSmallVH"
        }

        fun bind(data: Videos2Data, currentlyPlayingId: String?) {
            binding.video = data

            // now playing indicator
            var isNowPlaying = false
            // The entitlement check runs only for the matching row; a null currentlyPlayingId
            // skips it and hides the badge on every row.
            if (currentlyPlayingId != null && (data.id == currentlyPlayingId)) {
                isNowPlaying = Videos2Manager.getInstance(context).videosProvider.checkUserEntitlement(data)
            }
            // Set on every bind, GONE included, so a recycled holder drops a badge left over from
            // an earlier row.
            binding.nowPlaying.visibility = if (isNowPlaying) View.VISIBLE else View.GONE

            Glide.with(context)
                .load(data.getImageUrl(IMAGE_WIDTH, IMAGE_HEIGHT))
                .fitCenter()
                .into(binding.image)

            Videos2Manager.getInstance(context).videosProvider.handleEntitlementTag(data, binding.lock)

            binding.root.setOnClickListener {
                callback?.onVideoClicked(data)
            }
        }
}
