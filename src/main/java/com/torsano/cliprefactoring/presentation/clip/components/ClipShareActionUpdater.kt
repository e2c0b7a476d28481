/*
 * Holds share-action arguments so that a later composable call renders ClipShareAction with them,
 * forwarding onClick as onClickAction.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.Composable
import com.torsano.domain.entities.theme.builders.UiTheme

class ClipShareActionUpdater(val index: Int, val theme: UiTheme.Theme, val enabled: Boolean, val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        ClipShareAction(
            index = index,
            theme = theme,
            enabled = enabled,
            onClickAction = onClick,
        )
    }
}
