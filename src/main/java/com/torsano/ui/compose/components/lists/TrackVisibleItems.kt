/*
 * Watches the row or grid layout through snapshotFlow and passes the set of visible tile indices
 * to the entry point view model, but only when the set differs from the last one sent.
 */
package com.torsano.ui.compose.components.lists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import com.torsano.ui.compose.components.lists.grid.StorytellerGridState
import com.torsano.ui.compose.components.lists.row.StorytellerDataState
import com.torsano.ui.compose.components.lists.row.StorytellerRowState
import com.torsano.ui.compose.viewmodel.StorytellerEntryPointViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Tells the model which tile indices the row or grid shows, each time that set changes.
 */
@Composable
internal fun TrackVisibleItems(state: StorytellerDataState, model: StorytellerEntryPointViewModel<*>) {
    // Restarts with a new flow when the state or model object changes.
    LaunchedEffect(state, model) {
        snapshotFlow {
            // A state that is neither a row nor a grid yields an empty set. Because sets ignore
            // order, a layout change that keeps the same tiles visible, for example {2, 3, 4},
            // sends nothing new.
            when (state) {
                is StorytellerRowState -> state.rowLayoutInfo.visibleItemsInfo.map { it.index }.toSet()
                is StorytellerGridState -> state.gridLayoutInfo.visibleItemsInfo.map { it.index }.toSet()
                else -> emptySet()
            }
        }
            .distinctUntilChanged()
            .collect { model.updateCurrentVisibleItems(it) }
    }
}
