/*
 * Draws a text button that calls onDismiss on click, with its label from TextButtonContent.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun DialogButtonContent(onDismiss: () -> Unit) {
    TextButton(
        onClick = onDismiss,
        content = TextButtonContent,
    )
}
