/*
 * Builds a live-video list of mixed rows from an ordered list of typed entries. Each add method
 * appends a LiveItem holding a type constant and an optional video. getItemViewType reports that
 * constant, onCreateViewHolder picks a layout and holder for it, and onBindViewHolder passes the
 * entry's video to the holders that show one. Both hero types get their holder from the videos
 * provider of the Videos2Manager for the activity, while the other rows build their holders
 * directly. Rows appear in the order of the add calls, and clear empties them all.
 */
package io.velbetia.gamechanger.videos2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.databinding.Videos2LiveEmptyBinding
import io.velbetia.gamechanger.databinding.Videos2LiveHeaderBinding
import io.velbetia.gamechanger.databinding.Videos2LiveHeroLargeBinding
import io.velbetia.gamechanger.databinding.Videos2LiveHeroSmallBinding
import io.velbetia.gamechanger.databinding.Videos2LiveItemBinding
import io.velbetia.gamechanger.databinding.Videos2LiveItemHorizontalBinding
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.view_holders.live.LiveEmptyViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.live.LiveHeaderViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.live.LiveHeroViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.live.LiveItemHorizontalViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.live.LiveItemViewHolder

class Videos2LiveAdapter(
   private val activity: FragmentActivity,
   private val clickListener: (videoData: Videos2Data, type: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   
   /**
    * Each constant is both the stored row type and the viewType that RecyclerView hands back to
    * onCreateViewHolder, so the values must stay distinct. A value with no branch there raises an
    * error.
    */
   companion object {
      const val TYPE_HERO_LARGE = 0
      const val TYPE_HERO_SMALL = 1
      const val TYPE_ITEM = 2
      const val TYPE_HEADER = 3
      const val TYPE_EMPTY = 4
      const val TYPE_HORIZONTAL = 5
   }
   
   /**
    * Header and empty rows leave data null; the other types carry the video their holder binds.
    */
   private data class LiveItem(
      val type: Int,
      val data: Videos2Data? = null
   )
   
   private val mData = mutableListOf<LiveItem>()

   fun addHeroLarge(video: Videos2Data) {
      addInternal(TYPE_HERO_LARGE, video)
   }
   fun addHeroSmall(video: Videos2Data) {
      addInternal(TYPE_HERO_SMALL, video)
   }
   fun addItem(video: Videos2Data) {
      addInternal(TYPE_ITEM, video)
   }
   fun addHeader() {
      addInternal(TYPE_HEADER)
   }
   fun addEmpty() {
      addInternal(TYPE_EMPTY)
   }
   fun addHorizontalItem(data: Videos2Data) {
      addInternal(TYPE_HORIZONTAL, data)
   }
   private fun addInternal(type: Int, data: Videos2Data? = null) {
      mData.add(LiveItem(type, data))
      // The insert is announced right after the add, at the last index, so the framework sees one
      // new row at the end.
      notifyItemInserted(mData.size - 1)
   }
   
   fun clear() {
      mData.clear()
      // All rows are removed at once, so the whole data set is reported as changed rather than
      // sending a notice for each position.
      notifyDataSetChanged()
   }
   
   override fun onCreateViewHolder(
      parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val context = parent.context
      return when (viewType) {
         TYPE_HERO_LARGE -> {
            // Both hero branches inflate a different binding but hand it to the provider together
            // with the adapter's click listener, which takes a video and a type string.
            val videosProvider = Videos2Manager.getInstance(activity).videosProvider
            val binding = Videos2LiveHeroLargeBinding.inflate(
               LayoutInflater.from(context), parent, false)
            videosProvider.getLiveEventViewHolder(binding, clickListener)
         }
         TYPE_HERO_SMALL -> {
            val videosProvider = Videos2Manager.getInstance(activity).videosProvider
            val binding = Videos2LiveHeroSmallBinding.inflate(
               LayoutInflater.from(context), parent, false)
            videosProvider.getLiveEventViewHolder(binding, clickListener)
         }
         TYPE_ITEM -> {
            val binding = Videos2LiveItemBinding.inflate(
               LayoutInflater.from(context), parent, false)
            LiveItemViewHolder(binding, activity)
         }
         TYPE_HEADER -> {
            val binding = Videos2LiveHeaderBinding.inflate(
               LayoutInflater.from(context), parent, false)
            LiveHeaderViewHolder(binding)
         }
         TYPE_EMPTY -> {
            val binding = Videos2LiveEmptyBinding.inflate(
               LayoutInflater.from(context), parent, false)
            LiveEmptyViewHolder(binding)
         }
         TYPE_HORIZONTAL -> {
            val binding = Videos2LiveItemHorizontalBinding.inflate(
               LayoutInflater.from(context), parent, false)
            LiveItemHorizontalViewHolder(binding, activity)
         }
         else -> error("unknown viewType '$viewType'")
      }
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val obj = mData[position]
      // Header and empty holders match no branch and are left unbound. Hero rows are bound here
      // only when the provider's holder is a LiveHeroViewHolder.
      when (holder) {
         is LiveHeroViewHolder -> {
            holder.bind(obj.data)
         }
         is LiveItemViewHolder -> {
            holder.bind(obj.data)
         }
         is LiveItemHorizontalViewHolder -> {
            holder.bind(obj.data)
         }
      }
   }

   override fun getItemViewType(position: Int): Int {
      return mData[position].type
   }

   override fun getItemCount(): Int {
      return mData.size
   }
}
