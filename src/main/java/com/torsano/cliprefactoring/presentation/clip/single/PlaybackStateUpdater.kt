package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState

/** Records long screen flag into local playback state holder. */
internal class PlaybackStateUpdater(
    private val playbackState: MutableState<ClipPlaybackState>,
) : (Boolean) -> Unit {
    override fun invoke(isLongScreen: Boolean) {
        // Copy keeps every other field; assigning a new value notifies Compose readers of the
        // holder.
        playbackState.value = playbackState.value.copy(isLongScreen = isLongScreen)
    }
}
