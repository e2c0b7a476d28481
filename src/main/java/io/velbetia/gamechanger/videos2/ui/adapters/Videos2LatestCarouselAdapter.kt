package io.velbetia.gamechanger.videos2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.Videos2LatestCarouselItemBinding
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.LatestCarouselItemViewHolder

/**
 * A recycler view adapter for the carousel list.
 * This class is responsible for adding Videos2Data to the item list, and returning the appropriate
 * view holder for that data type. i.e LatestCarouselItemViewHolder in this layouts case (hardcoded)
 */
class Videos2LatestCarouselAdapter(
    private val callback: ClickListener,
    private val heroMode: String?,
    private val variant: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Append-only. Nothing removes items, so a video's position never changes once added.
     */
    private val mData = mutableListOf<Videos2Data>()
    companion object {
        const val TYPE_VIDEO = 0
    }

    /**
     * The listener interface to call when a video is clicked.
     */
    interface ClickListener {
        fun onVideoClicked(videoData: Videos2Data)
    }

    /**
     * A public callable method that adds a video item to [mData].
     */
    fun addVideo(video: Videos2Data) {
        // The new item's position is size - 1. For example, the third video added lands at
        // position 2.
        mData.add(video)

        // Tell the adapter an item has been inserted at this position
        notifyItemInserted(mData.size -1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_VIDEO -> Videos2LatestCarouselItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).run { LatestCarouselItemViewHolder(this, parent.context, callback, heroMode, variant) }
            else -> throw java.lang.IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        when(viewHolder) {
            is LatestCarouselItemViewHolder -> viewHolder.bind(mData[position])
            else -> Unit
        }
    }

    override fun getItemCount() = mData.size
    /**
     * Every row is TYPE_VIDEO, so the else branch in onCreateViewHolder is reached only if this
     * changes.
     */
    override fun getItemViewType(position: Int) = TYPE_VIDEO
}
