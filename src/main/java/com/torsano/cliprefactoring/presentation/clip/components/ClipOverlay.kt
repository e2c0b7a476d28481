/*
 * Shows a centred notice that a live stream is unavailable, with an icon above white semi-bold
 * text filling the available space, or nothing at all when visible is false.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torsano.R

@Composable
internal fun ClipLiveStreamNotAvailable(visible: Boolean, modifier: Modifier = Modifier) {
    if (visible) {
        // The box fills its parent so that the column can be centred both ways inside it, while
        // the column stacks its children from the top and centres each one horizontally.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.align(alignment = Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The caller's modifier goes into both this icon and the spacer below rather than
                // the outer box, so anything it carries, such as padding, applies to each of those
                // two children separately.
                Image(
                    painter = painterResource(id = R.drawable.ic_no_live_stream),
                    contentDescription =
                        stringResource(R.string.storyteller_accessibility_no_live_stream),
                    modifier = modifier.size(48.dp),
                )
                Spacer(modifier = modifier.height(16.dp))
                // The text colour is fixed opaque white and does not follow any theme.
                Text(
                    text = stringResource(R.string.storyteller_clip_live_stream_not_available),
                    color = Color(0xFFFFFFFF),
                    fontSize = 22.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp,
                )
            }
        }
    }
}
