package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel

/** Updates state when [exoPlayer] is ready for [clip] */
internal class ClipPlayerReadyHandler(
    private val onClipPlayer: (ClipModel, ExoPlayer) -> Unit,
    private val playerState: MutableState<ClipPlaybackState>
) : (ClipModel, ExoPlayer) -> Unit {
    override fun invoke(clip: ClipModel, exoPlayer: ExoPlayer) {
        // Stores the player in state before forwarding, so onClipPlayer runs with currentExoPlayer
        // already set to exoPlayer.
        playerState.value = playerState.value.copy(currentExoPlayer = exoPlayer)
        onClipPlayer(clip, exoPlayer)
    }
}
