/*
 * Draws the clips TV video pager. On a clip click, it writes the clip into the shared selection
 * state before passing the clip and its index to the caller's callback.
 */
package com.torsano.ui.tv

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.player.PlayerController
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl
import com.torsano.ui.tv.videopager.clipsTvVideoPager

internal class VideoPagerContent(
    private val uiState: ClipsTvUiState,
    private val player: PlayerController,
    private val controller: ClipsTvController,
    private val analytics: ClipTvAnalyticsServiceImpl,
    private val extras: Map<String, Any>,
    private val selectedClip: MutableState<ClipModel?>,
    private val onClick: (ClipModel, Int) -> Unit,
) {
    @Composable
    fun invoke(scope: BoxScope) {
        // remember is keyed on the state and the callback, so the same lambda survives
        // recompositions and a new one is created only when either of them changes.
        val onSelectedClick: (ClipModel, Int) -> Unit = remember(selectedClip, onClick) {
            { clip: ClipModel, index: Int ->
                selectedClip.value = clip
                onClick(clip, index)
            }
        }
        clipsTvVideoPager(
            modifier = null,
            uiState = uiState,
            player = player,
            component = controller,
            analytics = analytics,
            extras = extras,
            onClick = onSelectedClick
        )
    }
}
