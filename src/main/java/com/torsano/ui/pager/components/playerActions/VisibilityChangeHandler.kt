package com.torsano.ui.pager.components.playerActions

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.torsano.ui.common.isVisibleOnScreen
import com.torsano.ui.util.ClickHandler

/**
 * Handles changes in view visibility.
 *
 * This will update the [visibleState] and [ClickHandler.visible]
 * attributes when the view screen visibility changes
 *
 */
class VisibilityChangeHandler(
    val context: Context,
    val clickHandler: ClickHandler,
    val visibleState: MutableState<Boolean>,
) : (LayoutCoordinates)->Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // Screen visibility is computed from the layout's current coordinates each time they
        // change.
        val isVisible = isVisibleOnScreen(coordinates, context)

        // Both are written together so that the state read by composition and the handler's own
        // flag always hold the same value.
        visibleState.value = isVisible
        clickHandler.visible = isVisible
    }
}
