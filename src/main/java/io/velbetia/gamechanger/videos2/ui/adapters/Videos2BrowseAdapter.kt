/*
 * Keeps a flat, append-only list of browse rows (large and small videos, player, fixture, category
 * and plain headers, a result counter and a no-results placeholder) and shows each row in its own
 * kind of view holder. Callers build the list through the add methods, and each one tells the
 * RecyclerView about the new last row. getItemViewType turns a row's subclass into a type
 * constant, onCreateViewHolder inflates the matching binding for that constant, and
 * onBindViewHolder casts the row back to pass its data to the holder. Only the two video holders
 * get the click callback.
 */
package io.velbetia.gamechanger.videos2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.databinding.Videos2BrowseCategoryHeaderBinding
import io.velbetia.gamechanger.databinding.Videos2BrowseFixtureHeaderBinding
import io.velbetia.gamechanger.databinding.Videos2BrowseHeaderBinding
import io.velbetia.gamechanger.databinding.Videos2BrowseItemBinding
import io.velbetia.gamechanger.databinding.Videos2BrowseItemSmallBinding
import io.velbetia.gamechanger.databinding.Videos2BrowsePlayerHeaderBinding
import io.velbetia.gamechanger.databinding.Videos2BrowseResultCounterRecyclerItemBinding
import io.velbetia.gamechanger.databinding.Videos2NoResultRecyclerItemBinding
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.view_holders.browse.BrowseHeaderViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.browse.BrowseItemSmallViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.browse.BrowseItemViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.browse.CategoryHeaderViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.browse.MatchHeaderViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.browse.NoResultViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.browse.PlayerHeaderViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.browse.ResultCounterViewHolder

/**
 * mCallback goes to every large and small video holder, and currentlyPlayingId (null unless given)
 * goes to each small video holder on every bind; both stay fixed for the adapter's lifetime.
 */
class Videos2BrowseAdapter(
    private val mCallback: ClickListener,
    private val currentlyPlayingId: String? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each constant pairs one-to-one with a DataItem subclass; getItemViewType and
     * onCreateViewHolder both rely on that pairing.
     */
    companion object {
        private const val TAG = "Videos2BrowseAdapter"

        const val TYPE_VIDEO_LARGE = 0
        const val TYPE_VIDEO_SMALL = 1
        const val TYPE_PLAYER_HEADER = 2
        const val TYPE_MATCH_HEADER = 3
        const val TYPE_RESULT_COUNTER = 4
        const val TYPE_CATEGORY_HEADER = 5
        const val TYPE_NO_RESULTS = 6
        const val TYPE_HEADER = 7
    }

    interface ClickListener {
        fun onVideoClicked(videoData: Videos2Data)
    }

    /**
     * Because the class is sealed, the when in getItemViewType needs no else branch; a new
     * subclass also needs a constant and branches in onCreateViewHolder and onBindViewHolder.
     */
    sealed class DataItem {
        data class VideoLarge(val video: Videos2Data) : DataItem()
        data class VideoSmall(val video: Videos2Data) : DataItem()
        data class PlayerHeader(val player: Player) : DataItem()
        data class MatchHeader(val fixture: Fixture) : DataItem()
        data class ResultCounter(val count: Int) : DataItem()
        data class CategoryHeader(val category: String) : DataItem()
        /**
         * Holds no data, so one shared instance stands for every placeholder row.
         */
        object NoResults : DataItem()
        data class Header(val title: String) : DataItem()
    }

    /**
     * Backing list of rows in display order; the add methods here only ever append to its end.
     */
    private val dataItems = mutableListOf<DataItem>()

    /**
     * Returns the same list object under a read-only type, not a copy, so it shows later additions
     * too.
     */
    val mData: List<DataItem> get() = dataItems

    /**
     * Appending then notifying size - 1 marks the new last row; e.g. with 3 rows the new row
     * becomes index 3 once size is 4.
     */
    fun addVideoLarge(video: Videos2Data) {
        dataItems.add(DataItem.VideoLarge(video))
        notifyItemInserted(dataItems.size - 1)
    }

    fun addVideoSmall(video: Videos2Data) {
        dataItems.add(DataItem.VideoSmall(video))
        notifyItemInserted(dataItems.size - 1)
    }

    fun addHeader(header: String) {
        dataItems.add(DataItem.Header(header))
        notifyItemInserted(dataItems.size - 1)
    }

    fun addPlayerHeader(player: Player) {
        dataItems.add(DataItem.PlayerHeader(player))
        notifyItemInserted(dataItems.size - 1)
    }

    fun addMatchHeader(fixture: Fixture) {
        dataItems.add(DataItem.MatchHeader(fixture))
        notifyItemInserted(dataItems.size - 1)
    }

    fun addResultCounter(count: Int) {
        // Only the first counter is kept, so a later call with a different count is ignored and
        // the old number stays on screen.
        val exists = mData.any { it is DataItem.ResultCounter }
        if (exists) return
        dataItems.add(DataItem.ResultCounter(count))
        notifyItemInserted(dataItems.size - 1)
    }

    fun addCategoryHeader(category: String) {
        // As with the counter, only the first category header is kept, and later categories are
        // dropped.
        val exists = mData.any { it is DataItem.CategoryHeader }
        if (exists) return
        dataItems.add(DataItem.CategoryHeader(category))
        notifyItemInserted(dataItems.size - 1)
    }

    // The placeholder is only shown once and only while the list holds no videos
    fun addNoResult() {
        // Adding videos afterwards does not remove an existing placeholder, so it stays in the
        // list above them.
        val hasVideos = mData.any { it is DataItem.VideoSmall || it is DataItem.VideoLarge }
        if (hasVideos) return
        val exists = mData.any { it is DataItem.NoResults }
        if (exists) return
        dataItems.add(DataItem.NoResults)
        notifyItemInserted(dataItems.size - 1)
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside dataItems.
     */
    override fun getItemViewType(position: Int): Int = when (dataItems[position]) {
        is DataItem.VideoLarge -> TYPE_VIDEO_LARGE
        is DataItem.VideoSmall -> TYPE_VIDEO_SMALL
        is DataItem.PlayerHeader -> TYPE_PLAYER_HEADER
        is DataItem.MatchHeader -> TYPE_MATCH_HEADER
        is DataItem.ResultCounter -> TYPE_RESULT_COUNTER
        is DataItem.CategoryHeader -> TYPE_CATEGORY_HEADER
        is DataItem.NoResults -> TYPE_NO_RESULTS
        is DataItem.Header -> TYPE_HEADER
    }

    /**
     * Each binding is inflated with attachToParent false because the RecyclerView attaches item
     * views itself; an unknown viewType throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_VIDEO_LARGE -> BrowseItemViewHolder(
                Videos2BrowseItemBinding.inflate(
                    inflater,
                    parent,
                    false
                ), parent.context, mCallback
            )

            TYPE_VIDEO_SMALL -> BrowseItemSmallViewHolder(
                Videos2BrowseItemSmallBinding.inflate(
                    inflater,
                    parent,
                    false
                ), parent.context, mCallback
            )

            TYPE_PLAYER_HEADER -> PlayerHeaderViewHolder(
                Videos2BrowsePlayerHeaderBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_MATCH_HEADER -> MatchHeaderViewHolder(
                Videos2BrowseFixtureHeaderBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_RESULT_COUNTER -> ResultCounterViewHolder(
                Videos2BrowseResultCounterRecyclerItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_CATEGORY_HEADER -> CategoryHeaderViewHolder(
                Videos2BrowseCategoryHeaderBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_NO_RESULTS -> NoResultViewHolder(
                Videos2NoResultRecyclerItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_HEADER -> BrowseHeaderViewHolder(
                Videos2BrowseHeaderBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The holder type picks the cast, which works because each holder is created only for the
     * matching row type, so the row at this position is always of that subclass.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataItems[position]
        when (holder) {
            is BrowseItemViewHolder -> holder.bind((item as DataItem.VideoLarge).video)
            is BrowseItemSmallViewHolder -> holder.bind(
                (item as DataItem.VideoSmall).video,
                currentlyPlayingId
            )

            is PlayerHeaderViewHolder -> holder.bind((item as DataItem.PlayerHeader).player)
            is MatchHeaderViewHolder -> holder.bind((item as DataItem.MatchHeader).fixture)
            is ResultCounterViewHolder -> holder.bind((item as DataItem.ResultCounter).count)
            is CategoryHeaderViewHolder -> holder.bind((item as DataItem.CategoryHeader).category)
            is NoResultViewHolder -> holder.bind()
            is BrowseHeaderViewHolder -> holder.bind((item as DataItem.Header).title)
        }
    }

    /**
     * Counts every row, headers and placeholder included, not just videos.
     */
    override fun getItemCount() = dataItems.size
}
