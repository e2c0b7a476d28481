/*
 * Records a clip's playback change in the view model's state, then asks the view model to
 * recompute ad progress.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.presentation.clip.single.PlaybackState
import kotlinx.coroutines.flow.update

@Suppress("FunctionName")
internal class PlaybackStateUpdateLambda(
    private val viewModel: ClipTabsViewModel
) : (ClipModel, PlaybackState) -> Unit {
    override fun invoke(clip: ClipModel, playbackState: PlaybackState) {
        // update applies the copy atomically, and updateAdProgress runs only after the new
        // playback state and clip id are in place.
        viewModel.mutableState.update { it.copy(currentPlaybackState = playbackState, playbackStateClipId = clip.id) }
        viewModel.updateAdProgress()
    }
}
