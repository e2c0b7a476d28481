/*
 * For an embedded clip list, signals that data loading has started and then relays each go-back
 * event from the embedded state to the back navigator.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.presentation.clip.navigation.ClipBackNavigator
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import kotlinx.coroutines.CoroutineScope

internal class ObserveGoBackSuspendLambda(
    private val embeddedState: StorytellerEmbeddedClipsState?,
    private val goBackCallback: ClipBackNavigator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A list that is not embedded has no listener or go-back flow, so nothing is observed.
        if (embeddedState == null) {
            return
        }
        val storytellerListener = embeddedState.getListener()
        if (storytellerListener != null) {
            storytellerListener.onDataLoadStarted()
        }
        // collect suspends until the flow completes or the calling coroutine is cancelled, so this
        // should run last in its coroutine.
        embeddedState.goBackState.collect(GoBackFlowCollector(goBackCallback))
    }
}
