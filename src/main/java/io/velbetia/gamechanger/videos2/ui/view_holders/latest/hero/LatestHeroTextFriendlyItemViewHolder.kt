/*
 * Fills one card of the hero carousel from a Videos2Data: text fields always, then thumbnail,
 * entitlement lock and tap handling only for Streamline-backed items. The mode given at
 * construction recolors the text on every bind, and taps go to the carousel's ClickListener.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero

import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.Videos2LatestHeroTextFriendlyItemBinding
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.StreamlineLiveVideos2Data
import io.velbetia.gamechanger.videos2.models.StreamlineVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestHeroCarouselAdapter

class LatestHeroTextFriendlyItemViewHolder(
    private val binding: Videos2LatestHeroTextFriendlyItemBinding,
    private val context: Context,
    private val callback: Videos2LatestHeroCarouselAdapter.ClickListener?,
    private val heroMode: String?
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private const val IMAGE_WIDTH = 400
        private const val IMAGE_HEIGHT = 200
        private const val TAG = "LatestHeroSingleItemVie"
    }

    fun bind(data: Videos2Data) {
        Log.d(TAG, "bind: ")
        // heroMode is fixed per holder, so every bind applies the same colors, and modes other
        // than dark or club leave the layout's own colors.
        heroMode?.let { setHeroMode(it) }

        binding.apply {
            title.text = data.title
            date.text = data.getFormattedDate(context)
            duration.apply {
                text = data.getDuration()
                // Views with no value are set to GONE rather than left empty, so they take no
                // space in the card.
                visibility = if (data.getDuration() != null) View.VISIBLE else View.GONE
            }
            category.apply {
                text = data.category
                visibility = if (data.category != null) View.VISIBLE else View.GONE
            }
            // Show/hide closed captions icon
            closedCaptions.visibility = if (data.hasSubtitles()) View.VISIBLE else View.GONE

            // Cleared first so a recycled holder keeps nothing from the item it showed before.
            Glide.with(context).clear(image)
            // Lock and click are reset before the type check below, so a card that returns early
            // has no lock and no tap action.
            lock.visibility = View.GONE
            root.setOnClickListener(null)

            // Only Streamline items, live or not, with non-null Streamline data go on; any other
            // Videos2Data stops here with text but no image.
            val streamlineVideoData: StreamlineContent = when(data) {
                is StreamlineLiveVideos2Data -> data.streamlineVideoData
                is StreamlineVideos2Data -> data.streamlineVideoData
                else -> return
            } ?: return

            // A custom thumbnail key is appended to the image handler URL; without one, the item's
            // own URL sized 400 x 200 is used.
            val imageUrl = streamlineVideoData.attributes?.customThumbnail?.key?.let {
                GcApiUrlsJvm.IMAGE_HANDLER_URL + it
            } ?: data.getImageUrl(IMAGE_WIDTH, IMAGE_HEIGHT)

            Glide.with(context)
                .load(imageUrl)
                .fitCenter()
                .into(image)

            // The lock was hidden above, so its state after this line is whatever
            // handleEntitlementTag sets.
            Videos2Manager.getInstance(context).videosProvider.handleEntitlementTag(data, lock)

            // Set last, so only cards that reached this point respond to taps.
            root.setOnClickListener { callback?.onVideoClicked(data) }
        }
    }

    private fun setHeroMode(mode: String) {
        // Uses the same mode rules as the parent's background: an exact "dark" or any mode
        // containing "club".
        val (titleColor, categoryColor, dateColor) = when {
            mode == "dark" -> Triple(
                R.color.videos2_latest_hero_carousel_title_dark,
                R.color.videos2_latest_hero_carousel_category_dark,
                R.color.videos2_latest_hero_carousel_date_dark
            )
            mode.contains("club") -> Triple(
                R.color.videos2_latest_hero_carousel_title_club,
                R.color.videos2_latest_hero_carousel_category_club,
                R.color.videos2_latest_hero_carousel_date_club
            )
            else -> return // Other modes keep the default colors
        }
        binding.apply {
            title.setTextColor(ContextCompat.getColor(context, titleColor))
            category.setTextColor(ContextCompat.getColor(context, categoryColor))
            date.setTextColor(ContextCompat.getColor(context, dateColor))
        }
    }
}
