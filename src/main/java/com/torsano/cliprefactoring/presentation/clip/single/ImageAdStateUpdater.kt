/*
 * Reports a playback state only for image-page ads that are not native ads. It reports PLAYING
 * when isActive is true and AdIndexMapper.isInForeground accepts the lifecycle state read at call
 * time, and PAUSED otherwise. Any other clip produces no callback.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.remote.dtos.PageType
import com.torsano.ui.common.AdIndexMapper

internal class ImageAdStateUpdater(
    private val clip: ClipModel,
    private val isActive: Boolean,
    private val onPlaybackState: (ClipModel, PlaybackState) -> Unit,
    private val lifecycleState: State<Lifecycle.State>
) {
    operator fun invoke() {
        if (clip.isAd && !clip.isNativeAd && clip.pageType == PageType.IMAGE) {
            if (isActive && AdIndexMapper.isInForeground(lifecycleState.value)) {
                onPlaybackState(clip, PlaybackState.PLAYING)
            } else {
                onPlaybackState(clip, PlaybackState.PAUSED)
            }
        }
    }
}
