/*
 * Shows up to the first three live items in a horizontal list. A click on any item calls the
 * scheduler-clicked callback without passing the item. A null list changes nothing, so a recycled
 * holder keeps the adapter it already had.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.Videos2LiveScheduleHorizontalBinding
import io.velbetia.gamechanger.videos2.LatestAdapterViewholderCallback
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LiveAdapter

class Videos2LiveScheduleHorizontalViewHolder(private val binding: Videos2LiveScheduleHorizontalBinding,
                                              private val activiity: FragmentActivity,
                                              private val internalCallback: LatestAdapterViewholderCallback?)
    : RecyclerView.ViewHolder(binding.root) {

        fun bind(liveDataNullable: List<Videos2Data>?) {

            if (liveDataNullable != null) {

                // Configure the recycler settings
                val lm = LinearLayoutManager(activiity, RecyclerView.HORIZONTAL, false)
                binding.recycler.layoutManager = lm

                // Get top 3 items
                val adapter = Videos2LiveAdapter(activiity) { _, _ ->
                    internalCallback?.videos2LiveSchedulerHorizontalClicked()
                }
                // Counts added items to stop after three: a list of five adds indexes 0 to 2, and
                // a list of two adds both.
                var i = 0
                for (data: Videos2Data in liveDataNullable) {
                    if (i >= 3) {
                        break;
                    }
                    adapter.addHorizontalItem(data)
                    i++
                }

                // Assign adapter to recycler
                binding.recycler.adapter = adapter

                binding.recycler.setOnClickListener {
                }
            }
        }
    }
