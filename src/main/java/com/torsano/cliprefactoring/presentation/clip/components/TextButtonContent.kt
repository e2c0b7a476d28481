package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsano.R
import com.torsano.ui.pager.clips.categorydetails.secondaryColor

/** The label of the limit dialog's dismiss button. */
internal val TextButtonContent: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.storyteller_action_cancel),
        color = secondaryColor,
        style = MaterialTheme.typography.labelLarge
    )
}
