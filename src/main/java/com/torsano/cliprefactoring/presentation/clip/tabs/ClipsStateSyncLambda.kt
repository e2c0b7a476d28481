/*
 * When run as a suspend block, copies whether a non-skippable ad is showing from the tabs state
 * into the embedded clips state.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.runtime.State
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
internal class ClipsStateSyncLambda(
    private val clipsState: StorytellerEmbeddedClipsState?,
    private val tabState: State<ClipTabsState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read when the block runs, and nothing happens if clipsState is null.
        clipsState?.setNonSkippableAdShowing(tabState.value.nonSkippableAdsProgress.isShowing)
    }
}
