/*
 * Binds a row that sums up the events live now. It may show a brand logo or title from the videos
 * config. It keeps only the given calendar events that are live at bind time and lists them in a
 * nested RecyclerView with layout suppressed. When nothing is live, the row collapses to zero size
 * and hides. A tap anywhere on the row goes to the shared callback, not to a single event.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2AggregatedLiveNowBinding
import io.velbetia.gamechanger.utils.ImageHandler
import io.velbetia.gamechanger.videos2.LatestAdapterViewholderCallback
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2EventNameAdapter

class AggregatedLiveNowViewHolder(
    private val binding: Videos2AggregatedLiveNowBinding,
    private val context: Context,
    private val internalCallback: LatestAdapterViewholderCallback,
) : RecyclerView.ViewHolder(binding.root) {

    private val TAG: String = "Videos2LiveNowViewHo"

    fun bind(calendarEvents: List<Videos2Data?>?) {
        // Runs only when this resource flag is set and the config is loaded; a second flag picks
        // the dark or light logo key.
        if (context.resources.getBoolean(R.bool.videos2_live_now_show_logo)) {
            Videos2Manager.getInstance(context).videosProvider.config?.let { videos2Config ->
                val logoKey =
                    if (context.resources.getBoolean(R.bool.videos2_use_logo_dark)) {
                        videos2Config.logoDarkKey
                    } else {
                        videos2Config.logoLightKey
                    }
                // With an empty key, logo and title visibility stay as they were; a loaded logo
                // hides the title.
                if (!logoKey.isNullOrEmpty()) {
                    ImageHandler.loadImage(
                        context,
                        binding.logo,
                        logoKey,
                        null,
                        context.resources.getDimensionPixelSize(R.dimen.videos2_logo_height),
                    )
                    binding.logo.visibility = View.VISIBLE
                    binding.title.visibility = View.GONE
                }
                // The title text is set even when the logo is shown, though in that case the title
                // stays gone.
                val title = videos2Config.brandName
                if (!title.isNullOrEmpty()) {
                    binding.title.text = title
                }
            }
        }

        // Keep only non-null events that are live now
        val safeEvents: MutableList<Videos2Data> = mutableListOf()
        // A null list, or one with nothing live, leaves safeEvents empty. isLiveNow is checked
        // only at bind time, so an event that starts later appears only after a rebind.
        calendarEvents?.let { events ->
            safeEvents.addAll(events.filter { it != null && it.isLiveNow(context) }
                .map { it!! })
        }

        // Hiding alone would still reserve space, so zero-sized params remove the row's footprint.
        // The else branch restores full width and wrap height because a recycled holder may arrive
        // collapsed.
        if (safeEvents.size == 0) {
            binding.root.visibility = View.GONE
            binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
        } else {
            binding.root.visibility = View.VISIBLE
            binding.root.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Set up the adapter with the filtered list
        val adapter = Videos2EventNameAdapter(context, safeEvents)

        // A fresh layout manager and adapter are created on every bind.
        binding.events.apply {
            layoutManager = LinearLayoutManager(this@AggregatedLiveNowViewHolder.context)
            this.adapter = adapter
            // Defers layout requests and blocks scrolling in the nested list, so it stays as first
            // laid out.
            suppressLayout(true)
        }
        // Handle clicks
        binding.root.setOnClickListener {
            internalCallback.aggregatedLiveNowClicked()
        }
    }
}
