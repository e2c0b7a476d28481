/*
 * Shows clips as one horizontal row by passing isGrid = false to StorytellerEntryPoint, with
 * enabled controlling only whether taps are handled.
 */
package com.torsano.ui.compose.components.lists.row

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torsano.data.StorytellerClipsDataModel
import com.torsano.ui.common.conditional
import com.torsano.ui.compose.components.lists.StorytellerEntryPoint
import com.torsano.ui.list.StorytellerListViewDelegate

@Composable
fun StorytellerClipsRow(
    modifier: Modifier = Modifier,
    state: StorytellerRowState = rememberStorytellerRowState(),
    dataModel: StorytellerClipsDataModel,
    delegate: StorytellerListViewDelegate,
    enabled: Boolean = true
) {
    // Reserve a minimum height when the visible tiles setting is not enabled
    val updatedModifier = modifier.conditional(
        !VisibleTiles(dataModel.visibleTiles).isEnabled()
    ) {
        // defaultMinSize applies only when the incoming constraints have no minimum of their own,
        // so a caller's explicit height still wins.
        defaultMinSize(minHeight = 105.dp)
    }
    // A single modifier is used, so the min-height rule and the caller's modifier reach the entry
    // point together.
    StorytellerEntryPoint(
        state = state,
        dataModel = dataModel,
        isGrid = false,
        clicksEnabled = enabled,
        delegate = delegate,
        modifier = updatedModifier
    )
}
