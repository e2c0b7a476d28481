/*
 * Shows an alert dialog built from the followable-category limit config. The confirm slot invokes
 * what FollowableCategoryLimitContent returns for the config and primary-action callback. Both the
 * dismiss button and a dismiss request call onDismiss.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.Action
import com.torsano.ui.pager.clips.categorydetails.dialogContainerColor

@Composable
internal fun FollowableCategoryLimitDialog(
    limitConfig: SettingsTheme.Behavior.FollowableCategoryLimit,
    onDismiss: () -> Unit,
    onPrimaryAction: (Action) -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { FollowableCategoryLimitContent(limitConfig, onPrimaryAction)() },
        dismissButton = { DialogButtonContent(onDismiss) },
        text = { DialogBodyContent(limitConfig) },
        containerColor = dialogContainerColor
    )
}
