/*
 * Shows a live countdown to a kick-off time as days, hours, minutes and seconds, with vertical
 * dividers between them. A coroutine in MatchCountdown reads the clock once a second and writes
 * the remaining milliseconds into Compose state, which triggers recomposition.
 * millisToCountdownValue splits that figure into the four segments. Once kick-off is reached, the
 * callback fires and the composable emits nothing.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.utils.spResource
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun MatchCountdown(
    kickOffMillis: Long,
    darkText: Boolean = false,
    largeText: Boolean = false,
    onCountdownComplete: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Keyed on kickOffMillis so a new kick-off resets the state; seeding it from the clock lets
    // the first frame show a real value before the effect runs.
    var timeRemaining by remember(kickOffMillis) {
        mutableStateOf(kickOffMillis - System.currentTimeMillis())
    }
    // Starts true when kick-off has already passed, so nothing is drawn even on the first frame.
    var countdownComplete by remember(kickOffMillis) {
        mutableStateOf(timeRemaining <= 0L)
    }

    // Restarts only when kickOffMillis changes; the lambda captures the onCountdownComplete passed
    // at launch, and leaving composition cancels the loop.
    LaunchedEffect(kickOffMillis) {
        while (isActive) {
            // Recomputed from the clock each tick instead of subtracting a second, so late
            // wake-ups from delay don't accumulate drift.
            val remaining = kickOffMillis - System.currentTimeMillis()
            if (remaining <= 0L) {
                timeRemaining = 0L
                countdownComplete = true
                // Runs once per launch, including at once when kick-off is already past.
                onCountdownComplete()
                break
            }
            timeRemaining = remaining
            delay(MILLIS_PER_SECOND)
        }
    }

    // Nothing is emitted after completion, so the caller's layout loses this row.
    if (countdownComplete) {
        return
    }

    val value = millisToCountdownValue(timeRemaining)
    val textColor = if (darkText) {
        MaterialTheme.colorScheme.onSurface
    } else {
        MaterialTheme.colorScheme.onPrimary
    }
    val numberFontSize = if (largeText) {
        spResource(R.dimen.font_size_24)
    } else {
        spResource(R.dimen.font_size_16)
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CountdownSegment(value.days, textColor, numberFontSize)
        CountdownSeparator(textColor)
        CountdownSegment(value.hours, textColor, numberFontSize)
        CountdownSeparator(textColor)
        CountdownSegment(value.minutes, textColor, numberFontSize)
        CountdownSeparator(textColor)
        CountdownSegment(value.seconds, textColor, numberFontSize)
    }
}

@Composable
private fun CountdownSegment(
    value: Long,
    textColor: Color,
    numberFontSize: TextUnit,
) {
    Text(
        text = value.toString().padStart(2, '0'),
        color = textColor,
        fontSize = numberFontSize,
        style = MaterialTheme.typography.titleMedium,
    )
}

@Composable
private fun CountdownSeparator(textColor: Color) {
    VerticalDivider(
        modifier = Modifier
            .height(dimensionResource(R.dimen.normal_200))
            .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
        thickness = dimensionResource(R.dimen.normal_1),
        color = textColor,
    )
}

/**
 * Cascading integer division: 90,061,500 ms gives 1 day, 1 hour, 1 minute and 1 second, with the
 * 500 ms remainder dropped. Callers pass only non-negative values.
 */
private fun millisToCountdownValue(millis: Long): CountdownValue {
    val days = millis / MILLIS_PER_DAY
    val hours = (millis - days * MILLIS_PER_DAY) / MILLIS_PER_HOUR
    val minutes = (millis - days * MILLIS_PER_DAY - hours * MILLIS_PER_HOUR) / MILLIS_PER_MINUTE
    val seconds =
        (millis - days * MILLIS_PER_DAY - hours * MILLIS_PER_HOUR - minutes * MILLIS_PER_MINUTE) / MILLIS_PER_SECOND

    return CountdownValue(
        days = days,
        hours = hours,
        minutes = minutes,
        seconds = seconds,
    )
}

/**
 * The L suffix makes every derived constant a Long, so the products cannot overflow Int.
 */
private const val MILLIS_PER_SECOND = 1_000L
private const val MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND
private const val MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE
private const val MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR
