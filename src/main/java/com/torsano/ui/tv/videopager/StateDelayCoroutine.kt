/*
 * After a 500 ms wait, sets the playback state to idle.
 */
package com.torsano.ui.tv.videopager

import kotlinx.coroutines.delay

suspend fun StateDelayCoroutine(stateHolder: TvPlayerStateHolder) {
    // If the calling coroutine is cancelled during the wait, the state is left unchanged.
    delay(500L)
    stateHolder.playbackState.value = IdleState
}
