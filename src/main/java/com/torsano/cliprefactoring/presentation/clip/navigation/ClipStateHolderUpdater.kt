/*
 * Suspend block, run in a coroutine scope, that hands the given ClipStateHolder to the embedded
 * state.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import kotlinx.coroutines.CoroutineScope

internal class ClipStateHolderUpdater(
    private val embeddedState: StorytellerEmbeddedClipsState?,
    private val stateHolder: ClipStateHolder,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no embedded state this is a no-op. The scope argument is not used.
        embeddedState?.setClipStateHolder(stateHolder)
    }
}
