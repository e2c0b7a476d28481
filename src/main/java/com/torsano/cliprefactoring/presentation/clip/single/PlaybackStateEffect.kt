/*
 * Chooses play or pause from one read of visibility, focus and lifecycle: it plays the clip, tells
 * the ad Play and reports PLAYING only when all three allow it; otherwise it pauses the ad and
 * reports PAUSED.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle

import com.torsano.domain.ads.entities.StorytellerPlayerAction
import com.torsano.domain.entities.ads.StorytellerStandardAd

suspend fun PlaybackStateEffect(
    isVisibleToUser: Boolean,
    onPlay: () -> Unit,
    currentNativeAd: StorytellerStandardAd.NativeStandardAd?,
    updateState: (PlaybackState) -> Unit,
    lifecycleState: State<Lifecycle.State>,
    isFocusedState: MutableState<Boolean>
) {
    val lifecycle = lifecycleState.value
    val isFocused = isFocusedState.value
    // isAtLeast(RESUMED) rejects every earlier state, so a visible, focused clip while STARTED
    // falls through to pause.
    if (isVisibleToUser && isFocused && lifecycle.isAtLeast(Lifecycle.State.RESUMED)) {
        onPlay.invoke()
        currentNativeAd?.onPlayerAction?.invoke(StorytellerPlayerAction.Play)
        updateState(PlaybackState.PLAYING)
        return
    }
    currentNativeAd?.onPlayerAction?.invoke(StorytellerPlayerAction.Pause(true))
    updateState(PlaybackState.PAUSED)

}
