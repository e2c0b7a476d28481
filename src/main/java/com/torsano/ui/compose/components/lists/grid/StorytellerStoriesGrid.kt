package com.torsano.ui.compose.components.lists.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.ui.compose.components.lists.StorytellerEntryPoint
import com.torsano.ui.list.StorytellerListViewDelegate

/**
 * A composable that displays stories in a vertical grid.
 * @param[dataModel] - StorytellerStoriesDataModel describing the stories to display
 * @param[delegate] - The callback hooked up to the grid
 * @param[isScrollable] - A scrollable grid scrolls itself; otherwise every tile is laid out at once
 * and the grid sizes to its content
 */
@Composable
fun StorytellerStoriesGrid(
    modifier: Modifier = Modifier,
    state: StorytellerGridState = rememberStorytellerGridState(),
    dataModel: StorytellerStoriesDataModel,
    delegate: StorytellerListViewDelegate,
    isScrollable: Boolean = state.isScrollable,
    enabled: Boolean = true
) {
    StorytellerEntryPoint(
        state = state,
        dataModel = dataModel,
        isGrid = true,
        clicksEnabled = enabled,
        delegate = delegate,
        modifier = modifier,
        isScrollableGrid = isScrollable
    )
}

/**
 * A composable that displays the clips of a collection in a vertical grid.
 * @param[dataModel] - StorytellerClipsDataModel describing the clips to display
 * @param[delegate] - The callback hooked up to the grid
 * @param[isScrollable] - A scrollable grid scrolls itself; otherwise every tile is laid out at once
 * and the grid sizes to its content
 */
@Composable
fun StorytellerClipsGrid(
    modifier: Modifier = Modifier,
    state: StorytellerGridState = rememberStorytellerGridState(),
    dataModel: StorytellerClipsDataModel,
    delegate: StorytellerListViewDelegate,
    isScrollable: Boolean = state.isScrollable,
    enabled: Boolean = true
) {
    StorytellerEntryPoint(
        state = state,
        dataModel = dataModel,
        isGrid = true,
        clicksEnabled = enabled,
        delegate = delegate,
        modifier = modifier,
        isScrollableGrid = isScrollable
    )
}
