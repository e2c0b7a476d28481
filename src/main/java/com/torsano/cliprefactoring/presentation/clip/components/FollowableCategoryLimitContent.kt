/*
 * Shows a single text button for a followable-category limit, but only when the limit's dialog
 * action converts to an Action. A click hands that action to onConfirm; otherwise nothing is
 * drawn.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.Action

class FollowableCategoryLimitContent(
    private val limit: SettingsTheme.Behavior.FollowableCategoryLimit,
    private val onConfirm: (Action) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // A missing dialogAction, or a conversion that yields null, leaves dialogAction null and
        // skips the button entirely.
        val dialogAction = limit.dialogAction?.toAction(false)
        if (dialogAction != null) {
            TextButton(
                onClick = { onConfirm(dialogAction) },
                content = { FollowableCategoryLimitButtonContent(dialogAction) },
            )
        }
    }
}
