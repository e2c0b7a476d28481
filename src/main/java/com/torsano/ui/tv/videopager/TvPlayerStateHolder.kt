/*
 * Per-page holder whose observable playback state starts at IdlePageState; controls stay null
 * until PlayerControlsEffect assigns them.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class TvPlayerStateHolder(val autoPlay: Boolean) {
    val playbackState: MutableState<PageUiState> = mutableStateOf(IdlePageState)

    var controls: TvPlayerControls? = null
}
