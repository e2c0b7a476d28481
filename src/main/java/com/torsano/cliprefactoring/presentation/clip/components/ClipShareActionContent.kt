/*
 * Composable function object that draws the theme's player share icon with the given modifier and
 * a localized accessibility label, passing null as the last argument.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torsano.R
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.icon

class ClipShareActionContent(val theme: UiTheme.Theme, val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        theme.player.icons.share.icon(
            modifier,
            stringResource(R.string.storyteller_accessibility_shareBtn),
            null,
        )
    }
}
