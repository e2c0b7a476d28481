/*
 * Renders the clip progress UI by reading position, duration and pause flag from the playback
 * state holder and passing them, with wrapper callbacks, to ClipProgressManager.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.torsano.cliprefactoring.presentation.clip.components.ClipProgressManager

/**
 * High-level clip content renderer: delegates to ClipProgressManager to compose the
 * playback UI with callbacks wired to the playback state and parent.
 */
@Composable
fun ClipContentRenderer(
    uiState: ClipUiState,
    playbackState: MutableState<ClipPlaybackState>,
    onSeek: (Long, Long, String) -> Unit,
    onItemClick: (Int) -> Unit,
) {
    // Reading playbackState.value here makes this composable recompose on each change, while the
    // remember keys keep the same wrapper objects until a different holder or onSeek is passed in.
    ClipProgressManager.render(
        uiState.clip,
        playbackState.value.currentPositionMs,
        playbackState.value.totalDurationMs,
        playbackState.value.isPaused,
        remember(playbackState) { SeekCallback(playbackState) },
        remember(playbackState) { MuteStateUpdater(playbackState) },
        remember(onSeek) { SeekForwarder(onSeek) },
        onItemClick,
        Modifier.fillMaxWidth(),
        uiState.theme,
    )
}
