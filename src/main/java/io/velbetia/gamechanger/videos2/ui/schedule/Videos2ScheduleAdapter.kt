/*
 * Shows a list of schedule entries as RecyclerView rows that all use a single row kind. The
 * constructor list is copied once into `data`, with each entry tagged by its `ViewType`.
 * `getItemViewType` hands RecyclerView that kind's ordinal, and `onCreateViewHolder` and
 * `onBindViewHolder` turn it back into the holder to build and bind. Each row shows the entry's
 * formatted date and a Glide-loaded thumbnail, and a tap on the row passes the entry to
 * `clickListener`.
 */
package io.velbetia.gamechanger.videos2.ui.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.Videos2ScheduleItemBinding
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data

class Videos2ScheduleAdapter(
    scheduleList: List<Videos2Data>,
    private val clickListener: (Videos2Data) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ViewType {
        SCHEDULE_ITEM
    }

    /**
     * Filled only in init, in the same order as the constructor list, so position N here is entry
     * N there and its size is the item count.
     */
    val data = mutableListOf<Pair<ViewType, Videos2Data>>()

    init {
        scheduleList.forEach {
            data.add(Pair(ViewType.SCHEDULE_ITEM, it))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // `viewType` is the ordinal returned by `getItemViewType`, so indexing `entries` maps it
        // back; with one kind, 0 becomes `SCHEDULE_ITEM`.
        return when (ViewType.entries[viewType]) {
            ViewType.SCHEDULE_ITEM -> {
                ScheduleItemViewHolder(Videos2ScheduleItemBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item =
            data[position].second
        // The cast below holds because `onCreateViewHolder` builds only `ScheduleItemViewHolder`
        // for this ordinal.
        when (holder.itemViewType) {
            ViewType.SCHEDULE_ITEM.ordinal -> {
                (holder as Videos2ScheduleAdapter.ScheduleItemViewHolder).bind(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].first.ordinal
    }

    inner class ScheduleItemViewHolder(private val binding: Videos2ScheduleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(event: Videos2Data) {
            binding.event = event
            binding.streamSchedule.text = event.getFormattedDate(binding.root.context)
            // Asks for the 320 by 180 variant; a null result switches to the configured fallback
            // image.
            var imageUrl: String? = event.getImageUrl(320, 180)
            if (imageUrl == null) {
                // Fall back to the configured placeholder image
                val config = Videos2Manager.getInstance(binding.root.context).videosProvider.config
                imageUrl = GcApiUrlsJvm.IMAGE_HANDLER_URL + config?.fallbackImageKey
            }
            Glide.with(binding.streamThumbnail.context)
                .load(imageUrl)
                .fitCenter()
                .into(binding.streamThumbnail)
            // The listener is set again on every bind, so a recycled row reports the entry it
            // shows now, not the one it was first bound to.
            binding.root.setOnClickListener {
                clickListener(event)
            }
        }
    }
}
