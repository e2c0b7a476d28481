/*
 * Draws a thin countdown strip for an ad: a translucent white background, an accent-coloured fill
 * whose width follows the countdown fraction, and a centred "skip in" label showing the seconds
 * left. All three are driven by one AdCountdownState. When its highlight flag changes, the
 * background fades between two alpha levels. In inspection mode, such as a preview, the label
 * comes from an inline English string rather than a string resource.
 */
package com.torsano.ui.pager.progress

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torsano.R
import com.torsano.ui.pager.AdCountdownState

/**
 * Fill colour for the elapsed part of the countdown.
 */
private val accentColor = Color(0xFFFFAD00)

@Composable
fun StoryAdCountdownBar(
    state: AdCountdownState,
    modifier: Modifier = Modifier,
) {
    // Changing isHighlighted fades the background over 200 ms instead of switching at once. The
    // label names this animation for tooling.
    val backgroundColor by animateColorAsState(
        targetValue =
            if (state.isHighlighted) {
                Color.White.copy(alpha = 0.55f)
            } else {
                Color.White.copy(alpha = 0.22f)
            },
        animationSpec = tween(durationMillis = 200),
        label = "flash_background",
    )

    val isInspectionMode = LocalInspectionMode.current
    // A literal English string is used when rendering in inspection mode. Otherwise the label
    // comes from a formatted resource string with secondsLeft as its argument.
    val labelText =
        if (isInspectionMode) {
            "Skip in ${state.secondsLeft}…"
        } else {
            stringResource(
                R.string.storyteller_ad_skip_in,
                state.secondsLeft,
            )
        }

    // A fixed 16 dp tall strip with only the top corners rounded. The clip comes before the
    // background, so the background and the child fill are cut to that shape.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(16.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp,
                    ),
                ).background(backgroundColor),
    ) {
        // The fill spans progressFraction of the strip's width and its full height. For example,
        // 0.25 covers the left quarter.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth(fraction = state.progressFraction)
                    .fillMaxHeight()
                    .background(accentColor),
        )

        // The label is declared after the fill, so it draws on top of it.
        Text(
            text = labelText,
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
