package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.torsano.domain.entities.Action
import com.torsano.ui.pager.clips.categorydetails.secondaryColor

/** The label of the limit dialog's action button: the action's own text. */
@Composable
internal fun FollowableCategoryLimitButtonContent(action: Action) {
    Text(
        text = action.text.orEmpty(),
        color = secondaryColor,
        style = MaterialTheme.typography.labelLarge
    )
}
