/*
 * No-op for regular clips; for an ad clip, invoking it reports PlaybackState.PAUSED for that clip
 * through the callback.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.cliprefactoring.domain.model.clip.ClipModel

internal class PauseAdAction(
    private val clip: ClipModel,
    private val onPlaybackStateChanged: (ClipModel, PlaybackState) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (clip.isAd) onPlaybackStateChanged(clip, PlaybackState.PAUSED)
    }
}
