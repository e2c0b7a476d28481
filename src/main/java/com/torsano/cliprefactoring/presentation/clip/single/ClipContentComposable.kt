package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.Composable
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.entities.theme.builders.UiTheme

/**
 * A content composable that renders the ActionButton.
 *
 * @param clip The clip associated with this screen.
 * @param theme The current theme to be applied to the view.
 * @param onClick A callback passed to the ActionButton for click events.
 */
class ClipContentComposable(
    private val clip: ClipModel,
    private val theme: UiTheme.Theme,
    private val onClick: () -> Unit
) : @Composable () -> Unit  {
    @Composable
    override fun invoke() {
        // Holds no state of its own; every composition passes the clip, theme and onClick captured
        // at construction.
        ActionButton(
            clip = clip,
            theme = theme,
            onClick = onClick
        )
    }
}
