/*
 * Binds one video card in a latest-videos carousel. bind fills the title, date, duration, category
 * and image from a Videos2Data, hands the lock view to the shared videos provider, and sends taps
 * to the adapter's click listener. Before the fields are filled, the optional heroMode and variant
 * given at construction restyle the text and card colours. Both styles are applied again on every
 * bind, so a recycled holder keeps the same look.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest

import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2LatestCarouselItemBinding
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestCarouselAdapter

class LatestCarouselItemViewHolder(
    private val binding: Videos2LatestCarouselItemBinding,
    private val context: Context,
    private val callback: Videos2LatestCarouselAdapter.ClickListener?,
    private val heroMode: String? = null,
    private val variant: String? = null

) :
    RecyclerView.ViewHolder(binding.root) {



    companion object {
        private const val TAG = "LatestCarouselItemViewH"

        // size requested for the card image
        private const val IMAGE_WIDTH = 400
        private const val IMAGE_HEIGHT = 200
    }

    fun bind(data: Videos2Data) {
        Log.d(TAG, "bind: ")
        // setHeroMode runs before setVariant, so a "transparent" variant overrides the card colour
        // that a hero mode just set.
        heroMode?.let { setHeroMode(it) }
        variant?.let { setVariant(it) }
        binding.apply {
            title.text = data.title
            date.text = data.getFormattedDate(context)

            // duration
            duration.text = data.getDuration()
            // The duration view is collapsed only when getDuration returns null, so an item with
            // no duration takes no space.
            duration.visibility = if (data.getDuration() != null) View.VISIBLE else View.GONE

            // category
            category.text = data.category
            // Only a null category hides the view; an empty string leaves a visible, empty label.
            category.visibility = if (data.category != null) View.VISIBLE else View.GONE

            // Glide requests a 400x200 image URL and fitCenter scales it to fit inside the view
            // without cropping.
            Glide.with(context)
                .load(data.getImageUrl(IMAGE_WIDTH, IMAGE_HEIGHT))
                .fitCenter()
                .into(image)

            // The provider is given both this item's data and the lock view, so the lock's state
            // comes from the shared Videos2Manager provider, not from this holder.
            val entitlementProvider = Videos2Manager.getInstance(context).videosProvider
            entitlementProvider.handleEntitlementTag(data, lock)

            // The listener is replaced on each bind so a recycled holder reports its current data;
            // with a null callback, taps do nothing.
            root.setOnClickListener {
                callback?.onVideoClicked(data)
            }
        }
    }

    private fun setVariant(variant: String) {
        if (variant == "transparent") {
            binding.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }
    }

    private fun setHeroMode(mode: String) {

        // Only an exact "dark" picks the dark set, while any mode containing "club" (e.g.
        // "club-home") picks the light set. Any other mode returns here, before a colour is set.
        val colorList = if (mode == "dark") {
                listOf(
                    R.color.videos2_latest_hero_carousel_title_dark,
                    R.color.videos2_latest_hero_carousel_category_dark,
                    R.color.videos2_video_duration_text_dark,
                    R.color.videos2_latest_hero_carousel_date_dark,
                    R.color.videos2_video_card_background_dark
                )
            } else if (mode.contains("club")) { // if heroMode contains "club"
                listOf(
                    R.color.videos2_latest_hero_carousel_title,
                    R.color.videos2_latest_hero_carousel_category,
                    R.color.videos2_video_duration_text,
                    R.color.videos2_latest_hero_carousel_date,
                    R.color.videos2_latest_hero_carousel_background
                )
            } else {
                return // no process if mode does not match
            }

        // Destructuring follows list order: title, category, duration, date, card. Reordering
        // either list changes which view gets which colour.
        val (titleColor, categoryColor, durationColor, dateColor, cardColor) = colorList

        binding.apply {
            val context = this@LatestCarouselItemViewHolder.context

            // Set text colors using the fetched colors
            title.setTextColor(ContextCompat.getColor(context, titleColor))
            category.setTextColor(ContextCompat.getColor(context, categoryColor))
            duration.setTextColor(ContextCompat.getColor(context, durationColor))
            date.setTextColor(ContextCompat.getColor(context, dateColor))

            card.setCardBackgroundColor(ContextCompat.getColor(context, cardColor))
        }
    }

}
