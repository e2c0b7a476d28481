package io.velbetia.gamechanger.videos2.ui.view_holders.latest

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.Videos2AggregatedLiveNowItemBinding
import io.velbetia.gamechanger.videos2.models.Videos2Data

/**
 * Lists the titles of the events live now in the live events header above a latest feed, one row
 * each. Rows take no clicks: the header opens the live events screen as a whole.
 */
class LatestLiveEventsAdapter(
    private val context: Context,
    private val events: List<Videos2Data?>
) : RecyclerView.Adapter<LatestLiveEventsAdapter.LiveEventViewHolder>() {

    class LiveEventViewHolder(val binding: Videos2AggregatedLiveNowItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveEventViewHolder {
        return LiveEventViewHolder(Videos2AggregatedLiveNowItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: LiveEventViewHolder, position: Int) {
        holder.binding.eventName.text = events[position]?.title
    }

    override fun getItemCount(): Int = events.size
}
