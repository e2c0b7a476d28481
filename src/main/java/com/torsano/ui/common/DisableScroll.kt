package com.torsano.ui.common

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity

/**
 * While [disabled], scrolling of the content along [orientation] is consumed before it reaches
 * the content, so it cannot be dragged that way.
 */
internal fun Modifier.disableScroll(disabled: Boolean, orientation: Orientation): Modifier =
    conditional(disabled) {
        nestedScroll(
            object : NestedScrollConnection {
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                    if (orientation == Orientation.Vertical) available.copy(x = 0f) else available.copy(y = 0f)

                override suspend fun onPreFling(available: Velocity): Velocity =
                    if (orientation == Orientation.Vertical) available.copy(x = 0f) else available.copy(y = 0f)
            },
        )
    }
