package com.torsano.ui.compose.components.lists.grid

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.ui.compose.components.lists.StorytellerEntryPoint
import com.torsano.ui.list.StorytellerListViewDelegate
import com.torsano.ui.search.SearchInput

/**
 * A composable that displays the clips found for a search in a vertical grid, laid out inside the
 * scrolling list of a search page.
 * @param[model] - StorytellerClipsDataModel describing the clips to display
 * @param[delegate] - The callback hooked up to the grid
 * @param[searchInput] - The search the clips are restricted to
 * @param[listState] - The page's list, scrolled to bring a tile back into view
 * @param[topPadding] - The height above the grid within the page's list
 */
@Composable
fun StorytellerClipsGridForSearch(
    modifier: Modifier = Modifier,
    state: StorytellerGridState = rememberStorytellerGridState(),
    model: StorytellerClipsDataModel,
    delegate: StorytellerListViewDelegate,
    searchInput: SearchInput?,
    listState: LazyListState,
    topPadding: Dp,
) {
    StorytellerEntryPoint(
        state = state,
        dataModel = model,
        isGrid = true,
        clicksEnabled = true,
        delegate = delegate,
        modifier = modifier,
        searchInput = searchInput,
        headerOffset = with(LocalDensity.current) { topPadding.toPx() },
        listState = listState,
    )
}
