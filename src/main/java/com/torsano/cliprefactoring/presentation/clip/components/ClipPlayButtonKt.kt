/*
 * Draws a play icon centred in an 80 dp translucent dark circle, which sits inside a box that
 * fills all available space.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torsano.R

@Composable
fun ClipPlayButton() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The circle's own align(Alignment.Center) overrides the outer box's TopStart alignment,
        // so the button stays in the middle of its parent.
        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .background(Color(0xFF1A1A1A).copy(alpha = 0.7f))
                .align(Alignment.Center),
            contentAlignment = Alignment.TopStart
        ) {
            // The icon gets 14 dp of padding on every side and 6 dp more on the start side, which
            // nudges it toward the end. The string resource is passed as its content description.
            Image(
                painter = painterResource(R.drawable.storyteller_ic_clip_play),
                stringResource(R.string.storyteller_accessibility_playBtn),
                modifier = Modifier
                    .padding(start = 6.dp)
                    .padding(14.dp)
                    .align(Alignment.Center)
            )
        }
    }
}
