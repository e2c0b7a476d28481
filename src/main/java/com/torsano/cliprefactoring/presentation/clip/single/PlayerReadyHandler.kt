/*
 * Runs when a player is ready: it reports readiness to playback analytics with the given clip and
 * player, then tells the parent that the clip is playing.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel

/** Handles player ready: logs analytics and updates playback state. */
class PlayerReadyHandler(
    private val viewModel: ClipViewModel,
    private val onPlaybackState: (ClipModel, PlaybackState) -> Unit,
) : (ClipModel, ExoPlayer) -> Unit {
    override fun invoke(
        clip: ClipModel,
        exoPlayer: ExoPlayer,
    ) {
        viewModel.playbackAnalyticsUseCases.trackPlayerReady(
            clip = clip,
            exoPlayer = exoPlayer,
            analyticsParams = viewModel.analyticsParams,
        )
        // This runs after tracking and uses the clip argument, not the view model's clip.
        onPlaybackState(clip, PlaybackState.PLAYING)
    }
}
