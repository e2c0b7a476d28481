/*
 * Decides on each call whether the player runs: it plays only when the clip is visible, the
 * lifecycle is RESUMED and no animation lock is set, and otherwise pauses.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.view.View

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle

import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.presentation.clip.utils.ClipAnimationState

class PlayerTapHandler(
    val isVisibleToUser: Boolean,
    private val player: ExoPlayer,
    private val lifecycleState: State<Lifecycle.State>,
    private val playbackLockState: MutableState<ClipAnimationState>
) : (View) -> Unit {
    override fun invoke(view: View) {
        // For example, visible and RESUMED with a lock other than NONE pauses and keeps the lock;
        // any state other than RESUMED pauses and clears it.
        val canPlay = isVisibleToUser &&
            (lifecycleState.value == Lifecycle.State.RESUMED) &&
                    (playbackLockState.value == ClipAnimationState.NONE)
        if (canPlay) {
            player.play()
        } else {
            player.pause()
            // Outside of the resumed state any pending lock is cleared.
            if (lifecycleState.value != Lifecycle.State.RESUMED) {
                // Writes only when a lock is set, so a state already at NONE is left alone.
                if (playbackLockState.value != ClipAnimationState.NONE) {
                    playbackLockState.value = ClipAnimationState.NONE
                }
            }
        }
    }
}
