package com.torsano.ui.compose.components.lists.grid

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import com.torsano.ui.compose.components.lists.row.StorytellerDataState
import kotlinx.coroutines.delay

/**
 * The state of a StorytellerStoriesGrid or StorytellerClipsGrid, like StorytellerRowState for the
 * rows.
 * @param[lazyGridState]: the state of the LazyVerticalGrid a scrollable grid creates
 * @param[isScrollable]: whether the grid scrolls itself (a non-scrollable grid lays out every tile)
 */
class StorytellerGridState internal constructor(
    val lazyGridState: LazyGridState,
    val isScrollable: Boolean
) : StorytellerDataState {

    constructor() : this(LazyGridState(), false)

    /**
     * The layout info of the grid's tiles, e.g. which ones are visible.
     */
    val gridLayoutInfo: LazyGridLayoutInfo
        get() = lazyGridState.layoutInfo

    private var reloadCallback: (() -> Unit)? = null
    private var animateOnReorder: Boolean = false
    private var scrollableGrid: Boolean = isScrollable

    /**
     * Pull to refresh only applies to a grid that scrolls itself.
     */
    internal val enablePullToRefresh: Boolean
        get() = scrollableGrid

    /**
     * Each call replaces the previous callback and flags, so the last bind wins.
     */
    internal fun bind(
        animateTilesOnReorder: Boolean,
        isScrollableGrid: Boolean,
        callback: () -> Unit
    ) {
        this.reloadCallback = callback
        this.animateOnReorder = animateTilesOnReorder
        this.scrollableGrid = isScrollableGrid
    }

    override fun isScrolling(): Boolean = lazyGridState.isScrollInProgress

    override suspend fun reloadData() {
        scrollToItem(0, 0)
        if (animateOnReorder && scrollableGrid) {
            // Gives the grid time to scroll back to the start before it reorders.
            delay(200)
        }
        reloadCallback?.invoke()
    }

    /**
     * Negative values are ignored. A non-scrollable grid has no scroll position of its own.
     */
    override suspend fun scrollToItem(index: Int, scrollOffset: Int) {
        if (index < 0 || scrollOffset < 0 || !scrollableGrid) {
            return
        }
        if (!animateOnReorder) {
            lazyGridState.scrollToItem(index, scrollOffset)
        } else {
            try {
                lazyGridState.animateScrollToItem(index, scrollOffset)
            } catch (exception: Exception) {
                lazyGridState.scrollToItem(index, scrollOffset)
            }
        }
    }

    companion object {
        /**
         * Saves [isScrollable, firstVisibleItemIndex, firstVisibleItemScrollOffset]; bind must run
         * again after restore.
         */
        internal val Saver: Saver<StorytellerGridState, *> = Saver(
            save = {
                listOf(
                    if (it.isScrollable) 1 else 0,
                    it.lazyGridState.firstVisibleItemIndex,
                    it.lazyGridState.firstVisibleItemScrollOffset
                )
            },
            restore = {
                StorytellerGridState(
                    LazyGridState(
                        firstVisibleItemIndex = it[1],
                        firstVisibleItemScrollOffset = it[2]
                    ),
                    it[0] == 1
                )
            }
        )
    }
}

/**
 * Create an instance of StorytellerGridState to pass into a grid to manage its scroll state
 * @param[input]: Input that should recreate the state (e.g. when a category is changed)
 * @param[isScrollable]: whether the grid scrolls itself
 */
@Composable
fun rememberStorytellerGridState(input: Any? = null, isScrollable: Boolean = false): StorytellerGridState {
    return rememberSaveable(input, isScrollable, saver = StorytellerGridState.Saver) {
        StorytellerGridState(LazyGridState(), isScrollable)
    }
}
