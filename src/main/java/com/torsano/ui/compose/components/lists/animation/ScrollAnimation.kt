package com.torsano.ui.compose.components.lists.animation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow

/**
 * Keeps a keyed lazy row anchored at its start while its tiles are reordered: a lazy list follows
 * the key of its first visible item, so a tile moved in front of it would otherwise scroll the
 * list away from the start. A list the user scrolled away from the start is left where it is.
 */
@Composable
fun rememberLazyListStateScrollAnimation(lazyListState: LazyListState): LazyListState {
    LaunchedEffect(lazyListState) {
        var wasAtStart = true
        var firstKey: Any? = null
        snapshotFlow {
            Triple(
                lazyListState.firstVisibleItemIndex,
                lazyListState.firstVisibleItemScrollOffset,
                lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.key
            )
        }.collect { (index, offset, key) ->
            // The same first item at another index means the tiles were reordered, not scrolled.
            if (wasAtStart && index != 0 && key == firstKey && !lazyListState.isScrollInProgress) {
                lazyListState.scrollToItem(0)
            } else {
                wasAtStart = index == 0 && offset == 0
                firstKey = key
            }
        }
    }
    return lazyListState
}

/** The grid form of [rememberLazyListStateScrollAnimation]. */
@Composable
fun LazyGridState.rememberLazyGridStateScrollAnimation(): LazyGridState {
    val lazyGridState = this
    LaunchedEffect(lazyGridState) {
        var wasAtStart = true
        var firstKey: Any? = null
        snapshotFlow {
            Triple(
                lazyGridState.firstVisibleItemIndex,
                lazyGridState.firstVisibleItemScrollOffset,
                lazyGridState.layoutInfo.visibleItemsInfo.firstOrNull()?.key
            )
        }.collect { (index, offset, key) ->
            // The same first item at another index means the tiles were reordered, not scrolled.
            if (wasAtStart && index != 0 && key == firstKey && !lazyGridState.isScrollInProgress) {
                lazyGridState.scrollToItem(0)
            } else {
                wasAtStart = index == 0 && offset == 0
                firstKey = key
            }
        }
    }
    return lazyGridState
}
