package io.velbetia.gamechanger.videos2.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.Videos2LatestHeroCarouselItemBinding
import io.velbetia.gamechanger.databinding.Videos2LatestHeroSingleItemBinding
import io.velbetia.gamechanger.databinding.Videos2LatestHeroTextFriendlyItemBinding
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero.LatestHeroCarouselItemViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero.LatestHeroSingleItemViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero.LatestHeroTextFriendlyItemViewHolder
import java.util.TreeSet

/**
 * Each video uses the layout of whichever type set holds its position. Items are only appended, so
 * positions stay fixed.
 */
class Videos2LatestHeroCarouselAdapter(
    private val mContext: Context, private val mCallback: ClickListener, private val heroMode: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every index here is in exactly one of the three type sets, because each add appends one item
     * and records its new index in one set.
     */
    private val mData = mutableListOf<Videos2Data>()

    /**
     * Positions of the hero cinematic items.
     */
    private val TYPE_HERO_CINEMATIC_SET: TreeSet<Int> = TreeSet()

    /**
     * Positions of the hero single items.
     */
    private val TYPE_HERO_SINGLE_SET: TreeSet<Int> = TreeSet()

    /**
     * Positions of the hero text-friendly items.
     */
    private val TYPE_HERO_TEXT_FRIENDLY_SET: TreeSet<Int> = TreeSet()

    /**
     * Types start at 1. A -1 from getItemViewType means a position in no set, which
     * onCreateViewHolder rejects with an AssertionError.
     */
    companion object {
        private const val TAG = "Videos2LatestCarouselAd"
        const val TYPE_HERO_CINEMATIC = 1
        const val TYPE_HERO_SINGLE = 2
        const val TYPE_HERO_TEXT_FRIENDLY = 3
    }

    /**
     * The listener interface to call when a video is clicked.
     */
    interface ClickListener {
        fun onVideoClicked(videoData: Videos2Data)
    }

    /**
     * Adds a video item to [mData] with type Hero cinematic, adds its position to the respective sorted set, and notifies the adapter to update the view.
     * @param video
     *      The data for the video used to pass a data model to the ViewHolder
     */
    fun addHeroCinematic(video: Videos2Data) {
        mData.add(video)
        TYPE_HERO_CINEMATIC_SET.add(mData.size - 1)
        // Rebinds every row, not only the inserted one.
        notifyDataSetChanged()
    }

    /**
     * Adds a video item to [mData] with type Hero single, adds its position to the respective sorted set, and notifies the adapter to update the view.
     * @param video
     *      The data for the video used to pass a data model to the ViewHolder
     */
    fun addHeroSingle(video: Videos2Data) {
        mData.add(video)
        TYPE_HERO_SINGLE_SET.add(mData.size - 1)
        notifyDataSetChanged()
    }

    /**
     * Adds a video item to [mData] with type Hero text friendly, adds its position to the respective sorted set, and notifies the adapter to update the view.
     * @param video
     *      The data for the video used to pass a data model to the ViewHolder
     */
    fun addTextFriendly(video: Videos2Data) {
        mData.add(video)
        TYPE_HERO_TEXT_FRIENDLY_SET.add(mData.size - 1)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            // The holders get the adapter's context; only inflation uses the parent's.
            TYPE_HERO_CINEMATIC -> Videos2LatestHeroCarouselItemBinding
                .inflate(LayoutInflater.from(context), parent, false)
                .run { LatestHeroCarouselItemViewHolder(this, mContext, mCallback, heroMode) }
            TYPE_HERO_SINGLE -> Videos2LatestHeroSingleItemBinding
                .inflate(LayoutInflater.from(context), parent, false)
                .run { LatestHeroSingleItemViewHolder(this, mContext, mCallback, heroMode) }
            TYPE_HERO_TEXT_FRIENDLY -> Videos2LatestHeroTextFriendlyItemBinding
                .inflate(LayoutInflater.from(context), parent, false)
                .run { LatestHeroTextFriendlyItemViewHolder(this, mContext, mCallback, heroMode) }
            else -> throw AssertionError("unhandled viewType: $viewType")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on itemViewType, so each cast matches the holder that onCreateViewHolder
        // built for that type.
        when (viewHolder.itemViewType) {
            TYPE_HERO_CINEMATIC -> (viewHolder as LatestHeroCarouselItemViewHolder).bind(mData[position])
            TYPE_HERO_SINGLE -> (viewHolder as LatestHeroSingleItemViewHolder).bind(mData[position])
            TYPE_HERO_TEXT_FRIENDLY -> (viewHolder as LatestHeroTextFriendlyItemViewHolder).bind(mData[position])
            else -> return
        }
    }

    /**
     * The order of checks does not matter because the sets are disjoint. For example,
     * addHeroSingle then addHeroCinematic gives a single at position 0 and a cinematic at position
     * 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            TYPE_HERO_CINEMATIC_SET.contains(position) -> TYPE_HERO_CINEMATIC
            TYPE_HERO_SINGLE_SET.contains(position) -> TYPE_HERO_SINGLE
            TYPE_HERO_TEXT_FRIENDLY_SET.contains(position) -> TYPE_HERO_TEXT_FRIENDLY
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }
}
