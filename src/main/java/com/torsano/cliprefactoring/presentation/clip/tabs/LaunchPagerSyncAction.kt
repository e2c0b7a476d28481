/*
 * Exposes syncTabsWithPagerState as a no-argument callback, starting it in the given scope with
 * the analytics holder, pager state and embedded clips state captured at construction.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.foundation.pager.PagerState
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchPagerSyncAction(
    private val scope: CoroutineScope,
    private val tabModel: ClipAnalyticsHolder,
    private val pagerState: PagerState,
    private val embeddedState: StorytellerEmbeddedClipsState,
) : () -> Unit {

    override fun invoke() {
        // launch returns at once, so invoke does not wait for the sync, and the work is cancelled
        // along with scope.
        scope.launch {
            syncTabsWithPagerState(tabModel, pagerState, embeddedState)
        }
    }
}
