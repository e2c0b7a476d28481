@file:JvmName("StorytellerStoriesRowForSearchKt")

package com.torsano.ui.compose.components.lists.row

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.ui.compose.components.lists.StorytellerEntryPoint
import com.torsano.ui.list.StorytellerListViewDelegate
import com.torsano.ui.search.SearchInput

/**
 * A composable for display stories in a horizontal row, specifically for use on a search page.
 * This row can be left in the compose tree and is self managing. e.g. it doesn't need to be
 * recreated in order to change the stories displayed, you could reuse it between two separate lists of stories
 * @param[modifier] - Apply modifiers to the row
 * @param[state] - Pass in the state object that controls the row.  This can be useful if you need to capture the current state contained in the row such as the scroll position (for page views)
 * @param[dataModel] - StorytellerStoriesDataModel describing the stories to display
 * @param[delegate] - The callback you want hooked up to the row.  You can control the reactions to row events here (e.g. starting a share animation) as well as get notifications of shared items
 * @param[searchInput] - Additional search parameters that you want the search query stories to be restricted to
 * @param[enableSearchLocals] - Flag passed on to the entry point (default true)
 * @param[enableSearchPeople] - Flag passed on to the entry point (default true)
 */
@Composable
fun StorytellerStoriesRowForSearch(
    modifier: Modifier = Modifier,
    state: StorytellerRowState = rememberStorytellerRowState(),
    dataModel: StorytellerStoriesDataModel,
    delegate: StorytellerListViewDelegate,
    searchInput: SearchInput? = null,
    enableSearchLocals: Boolean = true,
    enableSearchPeople: Boolean = true
){
    // Arguments are positional, so their order must follow StorytellerEntryPoint's parameter list.
    // The two Boolean literals are fixed for this search row and are not exposed to callers. Full
    // width and a fixed 105dp height are chained after the caller's modifier.
    StorytellerEntryPoint(
        state,
        dataModel,
        false,
        enableSearchLocals,
        delegate,
        modifier
            .fillMaxWidth()
            .height(105.dp),
        enableSearchPeople,
        true,
        searchInput = searchInput
    )
}
