/*
 * Fills one spotlight video cell from a Videos2Data item: text fields, visibility of optional
 * labels, a Glide-loaded image, a lock view passed to the videos provider, and a click that
 * forwards the item to the adapter's listener. Every view and the click listener are reassigned on
 * each bind, so a recycled holder shows only the latest item.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.databinding.Videos2LatestSpotlightItemBinding
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestSpotlightAdapter

class LatestSpotlightItemViewHolder(
    private val binding: Videos2LatestSpotlightItemBinding,
    private val activity: FragmentActivity?,
    private val callback: Videos2LatestSpotlightAdapter.ClickListener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        private const val TAG = "LatestSpotlightItemView"

        /**
         * Passed to getImageUrl width first, so the requested image is 400 wide by 200 high.
         */
        private const val IMAGE_HEIGHT = 200
        private const val IMAGE_WIDTH = 400
    }

    fun bind(data: Videos2Data) {

        Log.d(TAG, "bind: ")

        binding.title.text = data.title
        binding.description.text = data.description

        binding.date.text = data.getFormattedDate(binding.root.context)

        binding.duration.text = data.getDuration()
        // A null duration hides the label instead of leaving an empty gap.
        binding.duration.visibility = if (data.getDuration() == null) View.GONE else View.VISIBLE

        binding.category.text = data.category
        binding.category.visibility = if (data.category == null) View.GONE else View.VISIBLE

        binding.closedCaptions.visibility = if (data.hasSubtitles()) View.VISIBLE else View.GONE
        // fitCenter scales the whole image to fit inside the view without cropping.
        Glide.with(binding.root.context)
            .load(data.getImageUrl(IMAGE_WIDTH, IMAGE_HEIGHT))
            .fitCenter()
            .into(binding.image)

        // Handle lock status
        val vml = Videos2Manager.getInstance(activity).videosProvider
        // The lock view is handed to the provider together with the item, so its state depends on
        // that item's data.
        vml.handleEntitlementTag(data, binding.lock)

        // Replaced on every bind so that a recycled cell reports its current item.
        binding.root.setOnClickListener {
            callback.onVideoClicked(data)
        }


    }
}
