package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torsano.cliprefactoring.presentation.clip.components.ClipLoadingState
import com.torsano.cliprefactoring.presentation.clip.components.ClipRefreshButton
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState

/**
 * Shown while the tabs have no feed: a progress indicator while loading, a refresh button once
 * the load has failed. An embedding host's bottom inset is kept clear.
 */
@Composable
internal fun ClipTabsLoadingState(
    state: ClipTabsState,
    embeddedClipsState: StorytellerEmbeddedClipsState?,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    onLoadFailed: (Throwable) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = (embeddedClipsState?.bottomInsetState?.intValue ?: 0).dp),
        contentAlignment = Alignment.Center
    ) {
        if (state.isError) {
            ClipRefreshButton(isVisible = true, onClick = onRetry)
        } else {
            ClipLoadingState(color = Color(state.theme.colors.primary))
        }
    }
}
