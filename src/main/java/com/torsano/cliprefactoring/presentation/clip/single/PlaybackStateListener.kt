/*
 * Binds a clip into a playback action, so callers supply only the state.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.cliprefactoring.domain.model.clip.ClipModel

internal fun PlaybackStateListener(
    action: (ClipModel, PlaybackState) -> Unit,
    clip: ClipModel,
): (PlaybackState) -> Unit = { playbackState ->
    action(clip, playbackState)
}
