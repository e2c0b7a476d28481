/*
 * Draws the clip description in the bottom-start corner of the enclosing box for the selected
 * clip. It draws nothing while the UI state is loading or while no clip is selected.
 */
package com.torsano.ui.tv

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl

class FeedTitleOverlay(
    private val uiState: ClipsTvUiState,
    private val controller: ClipsTvController,
    private val analytics: ClipTvAnalyticsServiceImpl,
    private val theme: UiTheme,
    private val onPlay: (ClipModel) -> Unit,
    private val selectedClip: MutableState<ClipModel?>,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        if (!uiState.isLoading && selectedClip.value != null) {
            // align is only available inside BoxScope, hence scope.run; the 20 dp horizontal
            // padding keeps the text away from the side edges.
            val descriptionModifier = scope.run {
                Modifier.align(Alignment.BottomStart).padding(horizontal = 20.dp)
            }
            // The feed title falls back to an empty string when there is no feed model, and the
            // non-null assertion on the selected clip relies on the check above.
            ClipTvDescription(
                modifier = descriptionModifier,
                feedTitle = uiState.feedModel?.feedTitle.orEmpty(),
                clip = selectedClip.value!!,
                component = controller,
                analytics = analytics,
                theme = theme,
                onPlay = onPlay
            )
        }
    }
}
