/*
 * Supplies the dismiss-button label for UnfollowDialog: a single Text reading No, drawn in the
 * shared secondaryColor.
 */
package com.torsano.ui.pager.clips.categorydetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class NoButtonLabel {
    companion object {
        /**
         * Typed as a RowScope lambda so it can be passed straight in as a TextButton's content.
         */
        val instance: @Composable (RowScope.() -> Unit) = { 
            Text(
                text = "No",
                color = secondaryColor,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
