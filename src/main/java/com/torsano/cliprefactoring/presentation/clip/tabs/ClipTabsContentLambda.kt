/*
 * Holds the six inputs that TopRightActions needs, so the tabs screen can pass a ready-made
 * composable slot around. Calling invoke during composition emits TopRightActions with those
 * stored arguments, in the same order.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.search.SearchInput
import com.torsano.ui.util.ClickHandler

@Suppress("FunctionName")
internal class ClipTabsContentLambda(
    private val modifier: Modifier,
    private val callback: BooleanStateUpdater,
    private val clipsState: StorytellerEmbeddedClipsState,
    private val searchInput: SearchInput,
    private val tabsState: ClipTabsState,
    private val pagerHelper: ClickHandler
) {
    @Composable
    operator fun invoke() {
        TopRightActions(
            modifier,
            callback,
            clipsState,
            searchInput,
            tabsState,
            pagerHelper
        )
    }
}
