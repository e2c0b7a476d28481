/*
 * Lets a list's vertical scroll first shrink a shared header height down to a minimum when
 * scrolling up, and grow it back toward a full height only while the list sits at its very top.
 * The amount it uses is returned, so the list scrolls only by what is left.
 */
package io.velbetia.gamechanger.pro.player_profile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Nested scroll: collapse the image header before the list scrolls up, and expand it again
 * only once the list is back at its top.
 */
internal class PlayerProfileNestedScrollConnection(
    private val minHeightPx: Float,
    private val listState: LazyListState,
    private val fullHeightPx: Float,
    private val headerHeightPx: MutableFloatState
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        if (delta < 0f && headerHeightPx.floatValue > minHeightPx) {
            // Clamps so the height never drops below the minimum: with minimum 800, height 850 and
            // delta -120, it takes -50 and the list scrolls by the other -70.
            val headerDelta = maxOf(delta, minHeightPx - headerHeightPx.floatValue)
            headerHeightPx.floatValue += headerDelta
            return Offset(0f, headerDelta)
        }
        // Both index and offset must be zero, so a downward drag grows the header only after the
        // list has fully returned to its first item.
        val atTop = listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
        if (delta > 0f && headerHeightPx.floatValue < fullHeightPx && atTop) {
            val headerDelta = minOf(delta, fullHeightPx - headerHeightPx.floatValue)
            headerHeightPx.floatValue += headerDelta
            return Offset(0f, headerDelta)
        }
        return Offset.Zero
    }
}
