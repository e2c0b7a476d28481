/*
 * Lists the streams of one scheduled event, one row per Videos2Data, each with a watch button that
 * hands its item to the caller's clickListener. The constructor tags every stream with the single
 * view type. getItemViewType returns that enum's ordinal, and onCreateViewHolder maps the ordinal
 * back to the enum to inflate the row. The parent event, checked at bind time, decides whether a
 * row is marked active.
 */
package io.velbetia.gamechanger.videos2.ui.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import io.velbetia.gamechanger.databinding.Videos2ScheduleStreamItemBinding
import io.velbetia.gamechanger.videos2.models.StreamlineLiveVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Data

class Videos2ScheduleStreamAdapter(
    private val parentEvent: Videos2Data?,
    streamList: List<Videos2Data>,
    private val clickListener: (Videos2Data) -> Unit,
) : RecyclerView.Adapter<ViewHolder>() {

    private val TAG = Videos2ScheduleStreamAdapter::class.simpleName

    /**
     * Ordinals act as view type ids, so the order of entries is what getItemViewType and
     * onCreateViewHolder agree on.
     */
    enum class ViewType {
        SCHEDULE_STREAM_ITEM;
    }

    /**
     * Filled once in init; the adapter sends no change notifications, so anyone editing this
     * public list must notify it themselves.
     */
    val data = mutableListOf<Pair<ViewType, Videos2Data>>()

    init {
        streamList.forEach { stream ->
            data.add(ViewType.SCHEDULE_STREAM_ITEM to stream)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Indexes entries by the ordinal from getItemViewType, for example 0 maps back to
        // SCHEDULE_STREAM_ITEM.
        val enumViewType = ViewType.entries[viewType]
        return when (enumViewType) {
            ViewType.SCHEDULE_STREAM_ITEM -> {
                val binding = Videos2ScheduleStreamItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false,
                )
                ScheduleStreamItemViewHolder(binding)
            }
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Read before the type check, so position must lie within data.
        val videoData = data[position].second

        when (holder.itemViewType) {
            ViewType.SCHEDULE_STREAM_ITEM.ordinal -> {
                // The cast holds because onCreateViewHolder builds this holder class for this view
                // type.
                val viewHolder = holder as ScheduleStreamItemViewHolder
                viewHolder.bind(videoData)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].first.ordinal
    }

    inner class ScheduleStreamItemViewHolder(
        private val binding: Videos2ScheduleStreamItemBinding,
    ) : ViewHolder(binding.root) {

        private val TAG = ScheduleStreamItemViewHolder::class.simpleName

        fun bind(videos2Data: Videos2Data?) {
            binding.videoData = videos2Data

            // Any item that is not a StreamlineLiveVideos2Data, including null, throws here, so
            // the stream list must hold only that subtype.
            val streamlineVideo = videos2Data as StreamlineLiveVideos2Data

            // streamActive is set only when the parent event is live now and the asset status is
            // exactly "active". A null parent, attributes or status leaves it false.
            binding.streamActive = false
            if (parentEvent?.isLiveNow(binding.root.context) == true) {
                val status = streamlineVideo.streamlineVideoData.attributes?.assetData?.status

                if (status == "active") {
                    binding.streamActive = true
                }
            }

            // The listener is reset on every bind, so a recycled row reports the item now bound to
            // it.
            binding.btnWatch.setOnClickListener {
                clickListener.invoke(videos2Data)
            }
        }

    }

}
