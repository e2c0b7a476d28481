/*
 * Draws a full-screen tap target with a centred refresh icon that calls the given callback when
 * tapped, and draws nothing while isVisible is false.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.torsano.R

@Composable
internal fun ClipRefreshButton(isVisible: Boolean, onClick: () -> Unit) {
    if (isVisible) {
        // Remembered so it survives recomposition; because it is created inside the visibility
        // check, hiding and then showing the button again starts with a fresh source.
        val interactionSource = remember { MutableInteractionSource() }
        // The whole area is clickable with no indication, so a tap anywhere fires onClick without
        // a ripple.
        Box(
            modifier =
                Modifier.fillMaxSize().clickable(
                    indication = null,
                    interactionSource = interactionSource,
                    onClick = onClick,
                ),
        ) {
            Image(
                painter = painterResource(id = R.drawable.storyteller_ic_refresh_white),
                contentDescription = stringResource(R.string.storyteller_accessibility_refreshBtn),
                modifier = Modifier.size(60.dp).align(Alignment.Center),
            )
        }
    }
}
