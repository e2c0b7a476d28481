/*
 * Supplies the confirm-button label for UnfollowDialog, mirroring NoButtonLabel except for its
 * text, Yes.
 */
package com.torsano.ui.pager.clips.categorydetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class YesButtonLabel {
    companion object {
        /**
         * Styled with labelLarge and secondaryColor so both buttons look the same apart from the
         * word.
         */
        val instance: @Composable (RowScope.() -> Unit) = { 
            Text(
                text = "Yes",
                color = secondaryColor,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
