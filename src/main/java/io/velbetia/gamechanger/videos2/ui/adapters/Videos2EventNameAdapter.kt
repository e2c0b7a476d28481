package io.velbetia.gamechanger.videos2.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.Videos2AggregatedLiveNowItemBinding
import io.velbetia.gamechanger.videos2.models.Videos2Data

/**
 * Lists the titles of the events live now, one row each, inside a "live now" card. Rows take no
 * clicks: the card handles them as a whole.
 */
class Videos2EventNameAdapter(
    private val context: Context,
    private val events: List<Videos2Data?>
) : RecyclerView.Adapter<Videos2EventNameAdapter.EventNameViewHolder>() {

    class EventNameViewHolder(val binding: Videos2AggregatedLiveNowItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventNameViewHolder {
        return EventNameViewHolder(Videos2AggregatedLiveNowItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: EventNameViewHolder, position: Int) {
        holder.binding.eventName.text = events[position]?.title
    }

    override fun getItemCount(): Int = events.size
}
