/*
 * A composable that draws the theme's player back icon as a close button with a localized
 * accessibility label.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsano.R
import com.torsano.ui.common.CloseButton

internal class CloseButtonContent(
    private val viewModel: ClipTabsState,
) {
    @Composable
    operator fun invoke() {
        // stringResource resolves the label, so this must be invoked inside composition.
        viewModel.theme.player.icons.back.CloseButton(
            accessibilityLabel = stringResource(R.string.storyteller_accessibility_closeBtn),
        )
    }
}
