/*
 * Provides the dialog's body text, a white headlineSmall question asking the user to confirm
 * unfollowing.
 */
package com.torsano.ui.pager.clips.categorydetails

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class UnfollowMessageText {
    companion object {
        /**
         * A plain composable lambda rather than a RowScope one, which fits AlertDialog's text
         * slot.
         */
        val instance: @Composable (() -> Unit) = { 
            Text(
                text = "Are you sure you want to unfollow?",
                color = Color.White,
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }
}
