package io.velbetia.gamechanger.videos2.ui.view_holders.latest

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.Videos2LatestLiveScheduleBinding
import io.velbetia.gamechanger.models.news.WidgetContent
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LiveAdapter

/**
 * The live schedule in the video feed: the calendar events as a list under the widget's title,
 * and a button to the live tab. The whole row is hidden while the schedule is empty.
 */
class LatestLiveScheduleViewHolder(
    private val binding: Videos2LatestLiveScheduleBinding,
    private val activity: FragmentActivity,
    private val callback: Videos2LatestAdapter.ClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(content: WidgetContent, calendarData: List<Videos2Data>) {
        // A JSON null comes back from optString as "null", so it is treated as unset.
        val rowTitle = content.rowData.widgetDataObject.optString("title")
        if (rowTitle.isNullOrEmpty() || rowTitle == "null") {
            binding.title.visibility = View.GONE
        } else {
            binding.title.text = rowTitle
            binding.title.visibility = View.VISIBLE
        }

        binding.container.visibility = if (calendarData.isEmpty()) View.GONE else View.VISIBLE

        // Heroes are not used here, so the click listener is never called.
        val adapter = Videos2LiveAdapter(activity) { _, _ -> }
        calendarData.forEach { adapter.addItem(it) }
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter

        binding.allButton.setOnClickListener {
            callback?.goToLiveTab()
        }
    }
}
