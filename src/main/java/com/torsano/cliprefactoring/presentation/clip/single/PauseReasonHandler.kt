/*
 * Pauses the ExoPlayer first and then stores the given ClipAnimationState in reasonState, so
 * observers of that state see the new reason only after pause() has been called.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.presentation.clip.utils.ClipAnimationState

/** Pauses [player] and records [reason] */
internal class PauseReasonHandler(
    private val player: ExoPlayer,
    private val reasonState: MutableState<ClipAnimationState>
) : (ClipAnimationState) -> Unit {
    override fun invoke(reason: ClipAnimationState) {
        player.pause()
        reasonState.value = reason
    }
}
