/*
 * Keeps spotlight videos in an in-memory list that only grows at its end and feeds them to a
 * RecyclerView. addVideo appends a video and announces the insert, then the framework reads
 * getItemCount and calls onBindViewHolder for each position. Every holder receives the activity
 * and click listener given to the adapter.
 */
package io.velbetia.gamechanger.videos2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.databinding.Videos2LatestSpotlightItemBinding
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.LatestSpotlightItemViewHolder

/**
 * Adapter for the spotlight videos on the Latest Videos page.
 *
 */
class Videos2LatestSpotlightAdapter(
   private val activity: FragmentActivity?,
   private val callback: ClickListener
) :
   RecyclerView.Adapter<LatestSpotlightItemViewHolder>() {

   companion object {
      private const val TAG = "Videos2LatestSpotlightA"
   }

   private val dataList = mutableListOf<Videos2Data>()

   /**
    * Add a new video to the latest videos
    * at the newest location
    *
    * @param video the video to add
    */
   fun addVideo(video: Videos2Data) {
      dataList.add(video)
      // After the add, the new video sits at index size - 1. With three videos already shown, the
      // insert is announced at position 3.
      notifyItemInserted(dataList.size - 1)
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LatestSpotlightItemViewHolder {
      val binding = Videos2LatestSpotlightItemBinding.inflate(
         LayoutInflater.from(parent.context),
         parent,
         false
      )
      return LatestSpotlightItemViewHolder(binding, activity, callback)
   }

   override fun onBindViewHolder(holder: LatestSpotlightItemViewHolder, position: Int) {
      holder.bind(dataList[position])
   }

   override fun getItemCount(): Int {
      return dataList.size
   }

   interface ClickListener {
      fun onVideoClicked(videoData: Videos2Data)
   }

}
