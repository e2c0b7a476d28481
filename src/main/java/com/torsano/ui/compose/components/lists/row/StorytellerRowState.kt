package com.torsano.ui.compose.components.lists.row

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import kotlinx.coroutines.delay

/**
 * A class that holds the crucial state objects for a StorytellerStoriesRow
 * @param[lazyListState]: An instance of LazyListState() you can pass into a StorytellerStoriesRow to control or capture events from
 * the LazyList it creates
 */
class StorytellerRowState internal constructor(
    val lazyListState:LazyListState = LazyListState()
): StorytellerDataState {

    /**
     * Get the layout info for the rows' data.  Useful for getting information about which items
     * are visible / fully visible at a given moment.
     */
    val rowLayoutInfo : LazyListLayoutInfo
        get() {
            return lazyListState.layoutInfo
        }


    /**
     * Backed by snapshot state so composables that read tvSelectedIndex recompose when it changes.
     */
    private val tvSelectedIndexState: MutableIntState = mutableIntStateOf(0)

    /**
     * The index of the currently selected tile on a TV.  The tile focus on a list is
     * different from focus within the tile or anywhere else within the app, so the selected position
     * is tracked here.
     */
    internal var tvSelectedIndex: Int
        get() = tvSelectedIndexState.intValue
        set(value) {
            tvSelectedIndexState.intValue = value
        }
    /**
     * Until bind runs, reloadData only scrolls to the start, because there is no callback to
     * invoke.
     */
    private var reloadCallback: (() -> Unit)? = null
    private var animateOnReorder: Boolean = false

    /**
     * Each call replaces the previous callback and flag, so the last bind wins.
     */
    internal fun bind(
        animateTilesOnReorder: Boolean,
        callback: () -> Unit
    ) {
        this.reloadCallback = callback
        this.animateOnReorder = animateTilesOnReorder
    }

    /**
     * Is the row currently in the process of scrolling?
     */
    override fun isScrolling(): Boolean {
        return lazyListState.isScrollInProgress
    }

    /**
     * Reload the row's data, so if for example it needed reordering due to new information being
     * available.  The row is scrolled back to the start before the reload callback runs.
     */
    override suspend fun reloadData(){
        // Scrolling back first means the reloaded, possibly reordered, items are shown from the
        // first tile.
        scrollToItem(0,0)
        if (animateOnReorder){
            //If this was a scrolling row, give it enough time to scroll back the start, then reorder it.
            delay(200)
        }
        reloadCallback?.invoke()
    }

    /**
     * Scrolls the row to the given item and records it as the currently selected tile on a TV.
     * Negative values are ignored.
     * @param[index] The index of the tile to focus on
     * @param[scrollOffset] - The scroll offset within the index (default is 0, the start of the item)
     */
    override suspend fun scrollToItem(index: Int, scrollOffset: Int) {
        // A negative index or offset returns without scrolling and leaves tvSelectedIndex
        // unchanged.
        if (index < 0 || scrollOffset < 0){
            return
        }
        if (!animateOnReorder){
            lazyListState.scrollToItem(index, scrollOffset)
        } else {
            // If the animated scroll throws, the row still jumps straight to the target without
            // animation.
            try {
                lazyListState.animateScrollToItem(index, scrollOffset)
            }catch (exception:Exception){
                lazyListState.scrollToItem(index, scrollOffset)
            }
        }
        // Only set after a scroll has finished, so it never records a rejected index.
        tvSelectedIndex = index
    }


    companion object {
        /**
         * The saved list is [tvSelectedIndex, firstVisibleItemIndex,
         * firstVisibleItemScrollOffset], and restore reads it by position, so the two orders must
         * match. For example, [3, 5, 12] restores tile 3 as selected, with item 5 first visible at
         * offset 12. The callback and animation flag are not saved, so bind must run again after
         * restore.
         */
        internal val Saver: Saver<StorytellerRowState, *> = Saver(
            save = {
                val savedValue: List<Int> = listOf(
                    it.tvSelectedIndex,
                    it.lazyListState.firstVisibleItemIndex,
                    it.lazyListState.firstVisibleItemScrollOffset
                )
                savedValue
            },
            restore = {
                StorytellerRowState(
                    LazyListState(
                        firstVisibleItemIndex = it[1],
                        firstVisibleItemScrollOffset = it[2]
                    )
                ).apply {
                    this.tvSelectedIndex = it[0]
                }
            }
        )
    }
}
