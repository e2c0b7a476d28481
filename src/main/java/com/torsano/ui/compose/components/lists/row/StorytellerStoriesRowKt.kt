/*
 * Draws a non-grid stories list by handing its arguments to StorytellerEntryPoint, passing enabled
 * on as clicksEnabled and input as searchInput. The row's height floor depends only on the data
 * model's visibleTiles value.
 */
@file:JvmName("StorytellerStoriesRowKt")

package com.torsano.ui.compose.components.lists.row

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.ui.common.conditional
import com.torsano.ui.compose.components.lists.StorytellerEntryPoint
import com.torsano.ui.list.StorytellerListViewDelegate
import com.torsano.ui.search.SearchInput

@Composable
fun StorytellerStoriesRow(
    modifier: Modifier = Modifier,
    state: StorytellerRowState = rememberStorytellerRowState(),
    dataModel: StorytellerStoriesDataModel,
    delegate: StorytellerListViewDelegate,
    input: SearchInput? = null,
    enabled: Boolean = true
) {
    StorytellerEntryPoint(
        state = state,
        dataModel = dataModel,
        isGrid = false,
        clicksEnabled = enabled,
        delegate = delegate,
        // Without a fixed number of visible tiles the row keeps a minimum height
        modifier = modifier.conditional(!VisibleTiles(dataModel.visibleTiles).isEnabled()) {
            defaultMinSize(minHeight = 105.dp)
        },
        searchInput = input
    )
}
