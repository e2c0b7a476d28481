/*
 * Shows a yes/no confirmation dialog for unfollowing, built from the label and message lambdas in
 * the sibling files. Confirming runs onUnfollow, while the No button, tapping outside or pressing
 * back all run onCancel. The dialog does not hide itself, so the caller must stop composing it.
 */
package com.torsano.ui.pager.clips.categorydetails

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val dialogContainerColor = Color(0xFF2B2930)

/**
 * Shared by both button labels, so changing it recolors Yes and No together.
 */
val secondaryColor = Color(0xFF1C62EB)

@Composable
internal fun UnfollowDialog(
    onUnfollow: () -> Unit,
    onCancel: () -> Unit
) {
    val modifier = Modifier
        .widthIn(min = 280.dp, max = 560.dp)
        .wrapContentHeight()

    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(
                onClick = onUnfollow,
                content = YesButtonLabel.instance
            )
        },
        modifier = modifier,
        dismissButton = {
            TextButton(
                onClick = onCancel,
                content = NoButtonLabel.instance
            )
        },
        text = UnfollowMessageText.instance,
        containerColor = dialogContainerColor
    )
}
