/*
 * Shows a clip's playback position and duration as minute:second text separated by a slash, and
 * fades in or out over 150 ms when visibility changes. A sample string is measured in the same 28
 * sp medium style to get a fixed height, so the height does not depend on the digits shown.
 * Position and duration are formatted the same way and use tabular figures.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

@Composable
fun ClipTimecodeDisplay(
    positionMillis: Long,
    durationMillis: Long,
    visible: Boolean,
    modifier: Modifier,
    positionColor: Color,
    durationColor: Color
) {
    // Alpha animates toward 1 when visible and toward 0 otherwise. At 0 the box is still laid out
    // and keeps its space.
    val alpha by animateFloatAsState(targetValue = if (visible) 1f else 0f, animationSpec = tween(durationMillis = 150))
    val fontSize = 28.sp
    // Measure a sample timecode to reserve a fixed height for the display
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val textLayout = measurer.measure(
        text = AnnotatedString("00:00 / 00:00"),
        style = TextStyle(fontSize = fontSize, fontWeight = FontWeight.Medium)
    )
    val paddingH = 12.dp
    // The height is the measured text height, converted from pixels to dp, plus 12 dp. For
    // example, a 40 px line at density 2 gives 20 dp + 12 dp = 32 dp.
    val timecodeBoxSize = DpSize(
        width = paddingH * 2 + with(density) { textLayout.size.width.toDp() },
        height = paddingH + with(density) { textLayout.size.height.toDp() }
    )
    // The outer box adds 10 dp of bottom padding and is forced to the computed height whatever
    // constraints come in. The fading alpha applies to everything inside it.
    Box(
        modifier = modifier
            .padding(bottom = 10.dp)
            .requiredHeight(timecodeBoxSize.height)
            .alpha(alpha),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tnum font feature asks for equal-width digits, so the text width stays
                // steady as the seconds change.
                Text(
                    text = run {
                        // Negative positions are clamped to 0, and milliseconds are floored to
                        // whole seconds, so 125999 ms gives 125 s and shows as 2:05. Minutes never
                        // roll into hours, so 3725000 ms shows 62:05.
                        val totalSeconds = (positionMillis.coerceAtLeast(0) / 1000).toInt()
                        val mm = totalSeconds / 60
                        val ss = totalSeconds % 60
                        String.format(Locale.getDefault(), "%d:%02d", mm, ss)
                    },
                    color = positionColor,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontFeatureSettings = "tnum",
                        fontSize = fontSize,
                        fontWeight = FontWeight.Medium,
                    )
                )
                // The separator uses a smaller 14 sp size than the 28 sp numbers on either side of
                // it.
                Text(
                    text = "/", color = positionColor,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium, fontSize = 14.sp)
                Text(
                    text = run {
                        // The duration is clamped and formatted the same way as the position, so
                        // 59000 ms shows 0:59.
                        val totalSeconds = (durationMillis.coerceAtLeast(0) / 1000).toInt()
                        val mm = totalSeconds / 60
                        val ss = totalSeconds % 60
                        String.format(Locale.getDefault(), "%d:%02d", mm, ss)
                    },
                    color = durationColor,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontFeatureSettings = "tnum",
                        fontSize = fontSize,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }
}
