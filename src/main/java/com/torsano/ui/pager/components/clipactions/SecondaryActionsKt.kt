/*
 * Shows a flow row of secondary action buttons and drops clicks that come too soon after the
 * previous one. It reads the corner radius from the theme and the dispatcher from the composition.
 * It wraps the click callback in a remembered 300 ms debounce before passing it to the content.
 */
package com.torsano.ui.pager.components.clipactions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.torsano.domain.entities.Action
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.util.LocalActionDispatcher

import kotlin.jvm.internal.Ref

import kotlinx.collections.immutable.PersistentList

@Composable
fun SecondaryActions(
    secondaryActions: PersistentList<Action>,
    modifier: Modifier,
    theme: UiTheme.Theme,
    onActionClick: (Int, Action) -> Unit,
) {
    // With no actions, nothing is composed.
    if (secondaryActions.isEmpty()) return

    val backgroundColor = Color(0x80171A25)
    val cornerRadius = theme.primitives.cornerRadius
    val actionListener = LocalActionDispatcher.current
    val localContext = LocalContext.current

    /** This prevents multiple on click being triggered until a minimum time has elapsed. */
    val onClick: (Int, Action) -> Unit = remember {
        // The ref starts at 0, so the first click always passes. For example, clicks at 1000 ms
        // and 1200 ms give a 200 ms gap, so the second is dropped, while a click at 1301 ms
        // passes. Because remember has no keys, this lambda keeps the onActionClick from the first
        // composition.
        val lastClickTime = Ref.LongRef()
        val debouncedClick: (Int, Action) -> Unit = { index: Int, action: Action ->
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime.element > 300L) {
                // The time is only updated for accepted clicks, so dropped clicks do not extend
                // the wait.
                lastClickTime.element = currentTime
                onActionClick(index, action)
            }
        }
        debouncedClick
    }

    ActionsFlowRow(modifier, 8.dp, 8.dp) {
        // A new content object is built on each composition and invoked right away inside the row.
        SecondaryActionsContent(
            actions = secondaryActions,
            cornerRadius = cornerRadius,
            backgroundColor = backgroundColor,
            actionListener = actionListener,
            onActionClick = onClick,
            theme = theme
        ).invoke()
    }
}
