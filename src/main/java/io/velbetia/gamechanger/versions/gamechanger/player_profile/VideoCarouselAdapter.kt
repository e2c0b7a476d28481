/*
 * Shows a fixed list of video items as cards, and passes any tap on a card to the callback given
 * to the constructor. For each card, the inner view holder fills in the title, duration, category,
 * date, a lock view, a thumbnail and a subtitle label. The list is kept as given and there is no
 * update method, so new contents need a new adapter.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ItemViewVideoBinding
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data

class VideoCarouselAdapter(
    private val items: List<Videos2Data>,
    private val onItemClick: (Videos2Data) -> Unit
) : RecyclerView.Adapter<VideoCarouselAdapter.VideoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = ItemViewVideoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class VideoViewHolder(private val binding: ItemViewVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Videos2Data) {
            binding.title.text = item.title
            // A null duration shows as empty text.
            binding.duration.text = item.getDuration() ?: ""

            // Set category label
            val category = item.category ?: ""
            binding.category.text = category

            // Set formatted date
            val formattedDate = item.getFormattedDate(binding.root.context)
            binding.date.text = formattedDate

            // Show/hide category based on category presence
            binding.category.visibility = if (category.isNotBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Show/hide date based on formatted date presence
            binding.date.visibility = if (formattedDate?.isNotBlank() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Videos2Data lock
            val videosProvider = Videos2Manager.getInstance(binding.root.context).videosProvider
            // The item and the lock view go to the videos provider, which handles the lock view's
            // state.
            videosProvider.handleEntitlementTag(item, binding.lock)

            // Asks for the image at 320 by 180 and shows one drawable while loading and a
            // different one if loading fails. Center crop fills the image view.
            Glide.with(binding.image.context)
                .load(item.getImageUrl(320, 180))
                .placeholder(R.drawable.squad_placeholder)
                .error(R.drawable.placeholder_gradient)
                .centerCrop()
                .into(binding.image)

            binding.closedCaptions.text = item.subtitle
            // The text is always set, but it is shown only when the item has subtitles.
            binding.closedCaptions.visibility = if (item.hasSubtitles()) View.VISIBLE else View.GONE

            // The listener is set again on every bind, so a reused holder reports its current item
            // and not an earlier one.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}
