package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torsano.data.settings.theme.SettingsTheme

/** The message of the limit dialog: the copy the settings give for the limit. */
@Composable
internal fun DialogBodyContent(limitConfig: SettingsTheme.Behavior.FollowableCategoryLimit) {
    Text(
        text = limitConfig.dialogCopy.orEmpty(),
        color = Color.White,
        style = MaterialTheme.typography.headlineSmall
    )
}
