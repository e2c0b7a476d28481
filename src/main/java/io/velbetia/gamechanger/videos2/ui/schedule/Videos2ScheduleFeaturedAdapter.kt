/*
 * Shows schedule entries as featured cards in a RecyclerView, building `data` once from the
 * constructor list as in the plain schedule adapter. When there is more than one entry, each
 * holder sizes its card narrower than the list at creation time so the next card peeks in. Each
 * card also gets spacing margins and fixed title and description line limits. Binding fills a
 * header with the event, its live flag and a Glide-loaded hero image. Only the view-streams button
 * passes the entry to `clickListener`.
 */
package io.velbetia.gamechanger.videos2.ui.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.Videos2ScheduleFeaturedItemBinding
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data

class Videos2ScheduleFeaturedAdapter(
    scheduleList: List<Videos2Data>,
    private val clickListener: (Videos2Data) -> Unit,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ViewType {
        SCHEDULE_ITEM
    }

    /**
     * Filled only in init, so its size, and with it `itemCount`, stays fixed for the adapter's
     * lifetime.
     */
    val data = mutableListOf<Pair<ViewType, Videos2Data>>()

    init {
        scheduleList.forEach {
            data.add(Pair(ViewType.SCHEDULE_ITEM, it))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Maps the ordinal from `getItemViewType` back to its kind; the only kind gives the
        // featured holder.
        return when (ViewType.entries[viewType]) {
            ViewType.SCHEDULE_ITEM -> {
                // The parent is handed over so the holder can take its card width from the
                // parent's width.
                ScheduleFeaturedItemViewHolder(
                    Videos2ScheduleFeaturedItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    ),
                    parent
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item =
            data[position].second
        when (holder.itemViewType) {
            ViewType.SCHEDULE_ITEM.ordinal -> {
                (holder as ScheduleFeaturedItemViewHolder).bind(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].first.ordinal
    }

    inner class ScheduleFeaturedItemViewHolder(
        private val binding: Videos2ScheduleFeaturedItemBinding,
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Checked once, when the holder is created; with exactly one entry the card keeps the
            // inflated layout's own size and the header's own line limits.
            if (this@Videos2ScheduleFeaturedAdapter.itemCount > 1) {

                // Add required layout params to support peeking of next item
                val width = (parent.width * 0.85).toInt()
                val params = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

                // Add the required standard and half padding top/bottom and around
                val verticalPadding =
                    binding.root.resources.getDimensionPixelOffset(R.dimen.standard_padding)
                val horizontalPadding =
                    binding.root.resources.getDimensionPixelOffset(R.dimen.halve_padding)
                // Half padding goes on the left and right and standard padding on top and bottom.
                params.setMargins(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
                )

                // Limit the title to one line and keep the description at exactly two lines
                binding.header.eventTitle.maxLines = 1
                binding.header.eventDescription.maxLines = 2
                // With min and max lines both set to 2, every card's description takes the same
                // height whether its text is short or long.
                binding.header.eventDescription.minLines = 2

                binding.root.layoutParams = params
            }
        }

        fun bind(videoData: Videos2Data) {
            binding.header.setEvent(videoData)
            // Computed at bind time, so the live flag reflects the moment the row was bound and is
            // not refreshed while the row stays on screen.
            binding.header.streamActive = videoData.isLiveNow(binding.root.context)
            var imageUrl: String? = videoData.getImageUrl(320, 180)
            // A null URL from the 320 by 180 request falls back to the image handler base plus the
            // configured fallback key.
            if (imageUrl == null) {
                // Fall back to the configured placeholder image
                val config = Videos2Manager.getInstance(binding.root.context).videosProvider.config
                imageUrl = GcApiUrlsJvm.IMAGE_HANDLER_URL + config?.fallbackImageKey
            }
            Glide.with(binding.header.eventHeroImage.context)
                .load(imageUrl)
                .fitCenter()
                .into(binding.header.eventHeroImage)
            // Unlike the plain schedule row, only this button calls back, not the whole card; it
            // is reset on every bind so recycled cards report their current entry.
            binding.btnViewStreams.setOnClickListener {
                clickListener(videoData)
            }
        }
    }
}
