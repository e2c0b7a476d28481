/*
 * Renders two carousel cards about a player's passing. The first splits successful passes into
 * long and short shares, shown over a pair of dotted curves that animate in. The second shows
 * open-play pass success as a percentage on an animated donut ring. Each card watches its window
 * position through onGloballyPositioned and sets a remembered flag, which drives an
 * animateFloatAsState from 0 to its target over 900 ms. The curves are sampled from a quadratic
 * Bezier and dotted by summed chord length, while DonutRing splits the circle into a progress arc,
 * a track arc and two gaps.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components.stats

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.composables.rememberFlavorFontFamily
import io.velbetia.gamechanger.models.PlayerStats
import io.velbetia.gamechanger.utils.spResource
import kotlin.math.PI
import kotlin.math.roundToInt

@Composable
fun PassTypeCard(
    stats: PlayerStats,
    modifier: Modifier = Modifier
) {
    val long = stats.successfulLongPasses
    val short = stats.successfulShortPasses
    // Only the two successful counts are summed, so when both are zero each percentage falls back
    // to 0.
    val total = long + short

    // This flag is rewritten on every positioning pass and can go back to false; PassArcCanvas
    // latches its first true value.
    val visibleState = remember { mutableStateOf(false) }

    Card(
        modifier = modifier
            .width(dimensionResource(R.dimen.carousel_item_width))
            .onGloballyPositioned { coordinates ->
                val bounds = coordinates.boundsInWindow()
                // A card counts as visible when its top is at or below the window's top and it has
                // positive height; the window's bottom edge is not checked.
                val inView = bounds.top >= 0f && bounds.bottom > bounds.top
                visibleState.value = inView
            },
        shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius)),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh)
    ) {
        // Long share is rounded to a whole percent: 7 long and 13 short gives 7/20 = 0.35, so 35.
        val longPct = if (total > 0) ((long.toDouble() / total) * 100.0).roundToInt() else 0
        // Short share is the complement, so the two labels add to 100 whenever total > 0 and any
        // rounding lands in the short figure (35 gives 65).
        val shortPct = if (total > 0) 100 - longPct else 0

        Column(modifier = Modifier.padding(dimensionResource(R.dimen.standard_padding))) {
            Text(
                text = "Pass type",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))

            // The box takes the column height left after the title and legend via weight, with the
            // canvas behind it and the two label columns pinned to opposite corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(bottom = dimensionResource(R.dimen.standard_padding))
            ) {
                PassArcCanvas(
                    modifier = Modifier.fillMaxSize(),
                    animate = visibleState.value
                )

                Column(modifier = Modifier.align(Alignment.TopStart)) {
                    Text(
                        text = "Long balls",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = spResource(R.dimen.font_size_14)
                    )
                    Text(
                        text = "$longPct%",
                        fontSize = spResource(R.dimen.player_profile_stat_large),
                        fontFamily = rememberFlavorFontFamily(R.string.player_profile_stats_title_font),
                        lineHeight = spResource(R.dimen.font_size_40)
                    )
                }

                Column(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        text = "Short balls",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = spResource(R.dimen.font_size_14)
                    )
                    Text(
                        text = "$shortPct%",
                        fontSize = spResource(R.dimen.player_profile_stat_large),
                        fontFamily = rememberFlavorFontFamily(R.string.player_profile_stats_title_font)
                    )
                }
            }

            // Legend rows
            StatRow(metric = KeyStat("Long passes", stats.successfulLongPasses))
            StatRow(metric = KeyStat("Short passes", stats.successfulShortPasses))
        }
    }
}

/**
 * Draws two curves of fixed shape in fractional canvas coordinates, so they scale with the box and
 * do not depend on the pass counts.
 */
@Composable
private fun PassArcCanvas(
    modifier: Modifier = Modifier,
    animate: Boolean = false
) {
    val color = MaterialTheme.colorScheme.primary

    // Remember if animation was ever triggered (so it only plays the first time)
    val played = remember { mutableStateOf(false) }

    // Animate only the first time the card becomes visible
    LaunchedEffect(animate) {
        // LaunchedEffect restarts whenever animate changes, and this check lets only the first
        // false-to-true change count; later changes leave played true while the composable stays
        // in composition.
        if (animate && !played.value) {
            played.value = true
        }
    }

    // Goes from 0 to 1 once played flips, and both curves read the same value so they grow
    // together.
    val drawProgress by animateFloatAsState(
        targetValue = if (played.value) 1f else 0f,
        animationSpec = tween(durationMillis = 900),
        label = "passArcProgress"
    )

    Canvas(modifier) {
        val width = size.width
        val height = size.height

        // Two dotted arcs
        drawDottedCurve(
            start = Offset(x = width * 0.10f, y = height * 0.60f),
            end = Offset(x = width * 0.95f, y = height * 0.10f),
            control = Offset(x = width * 0.60f, y = height * 0.55f),
            color = color,
            progress = drawProgress
        )
        drawDottedCurve(
            start = Offset(x = width * 0.05f, y = height * 0.88f),
            end = Offset(x = width * 0.52f, y = height * 0.68f),
            control = Offset(x = width * 0.285f, y = height * 0.86f),
            color = color,
            progress = drawProgress
        )
    }
}

/**
 * Samples the curve at 200 fixed t steps and draws only the prefix up to progress. A circle is
 * drawn at every sample inside an "on" stretch, so each visible dot is a run of overlapping
 * circles. Stretches switch roughly every dotSpacing pixels of summed chord length.
 */
private fun DrawScope.drawDottedCurve(
    start: Offset,
    end: Offset,
    control: Offset,
    color: Color,
    progress: Float,
    dotRadius: Float = 6f,
    dotSpacing: Float = 18f
) {
    // At zero progress nothing is drawn, not even the endpoint dots.
    if (progress <= 0f) return

    // Progress 0.5 gives 100 steps, covering t from 0.005 up to 0.5.
    val steps = (200f * progress).toInt().coerceIn(0, 200)

    var drawSegment = true
    var distanceSinceToggle = 0f
    var prev = start
    for (i in 1..steps) {
        val t = i / 200f
        val point = quadraticBezier(start, control, end, t)
        // The chord between consecutive samples approximates arc length, and it is finer where
        // samples are closer together.
        val segmentLength = (point - prev).getDistance()
        distanceSinceToggle += segmentLength

        // Toggle on/off approximately every dotSpacing px
        while (distanceSinceToggle >= dotSpacing) {
            distanceSinceToggle -= dotSpacing
            drawSegment = !drawSegment
        }

        if (drawSegment) {
            drawCircle(
                color = color,
                radius = dotRadius,
                center = point
            )
        }
        prev = point
    }

    // Endpoint dots grow with progress, reaching 6 × 2.4 = 14.4 px radius at full progress with
    // the default dotRadius.
    val endpointDotRadius = dotRadius * 2.4f * progress

    drawCircle(
        color = color,
        radius = endpointDotRadius,
        center = start
    )
    drawCircle(
        color = color,
        radius = endpointDotRadius,
        center = end
    )

}

/**
 * Shows successful open-play passes as a share of all passes, e.g. 45 of 60 gives 75.0%, animating
 * up from 0 once the whole card is on screen.
 */
@Composable
fun PassSuccessDonutCard(
    stats: PlayerStats,
    modifier: Modifier = Modifier
) {
    val successful = stats.successfulOpenPlayPasses
    val total = stats.totalPasses
    val percent = if (total > 0) (successful.toDouble() / total * 100.0).toFloat() else 0f

    val primary = MaterialTheme.colorScheme.primary
    val track = MaterialTheme.colorScheme.outlineVariant

    val visibleState = remember { mutableStateOf(false) }

    // Target stays 0 until the card is seen, so the count-up starts when the card enters view; it
    // is clamped because the two counts come from separate fields.
    val targetPercent = if (visibleState.value) percent.coerceIn(0f, 100f) else 0f
    val animatedPercent by animateFloatAsState(
        targetValue = targetPercent,
        animationSpec = tween(durationMillis = 900),
        label = "passSuccessDonutProgress"
    )

    Card(
        modifier = modifier
            .width(dimensionResource(R.dimen.carousel_item_width))
            .onGloballyPositioned { coordinates ->
                if (!visibleState.value) {
                    val bounds = coordinates.boundsInWindow()
                    val rootHeight = coordinates.findRootCoordinates().size.height
                    val inView = bounds.top >= 0f && bounds.bottom <= rootHeight
                    if (inView) {
                        visibleState.value = true
                    }
                }
            },
        shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius)),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh)
    ) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.standard_padding))) {
            Text(
                text = "Pass Success",
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                contentAlignment = Alignment.Center
            ) {
                // The ring takes the 0–100 animated value as a 0–1 fraction and uses a fixed 24°
                // gap rather than the stroke-derived default.
                DonutRing(
                    progress = animatedPercent / 100f,
                    progressColor = primary,
                    trackColor = track,
                    gapDegrees = 24f,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimensionResource(R.dimen.padding_24)),
                )
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = "Pass Success",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = spResource(R.dimen.font_size_16)
                    )
                    // String.format uses the default locale, so the decimal separator follows the
                    // device; the label counts up with the animation.
                    Text(
                        text = "${"%.1f".format(animatedPercent)}%",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = spResource(R.dimen.font_size_32),
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }

            // Legend colours match the ring: successful passes in the progress colour, total in
            // the track colour.
            StatRow(metric = KeyStat("Successful Passes", successful), color = primary)
            StatRow(metric = KeyStat("Total Passes", total), color = track)
        }
    }
}

/**
 * Draws a progress arc and a track arc on one circle, with a gap between them at each end. The
 * stroke defaults to 11% of the smaller side. A negative isClockwise flag mirrors the layout so
 * progress grows counterclockwise from the top.
 */
@Composable
fun DonutRing(
    progress: Float,
    progressColor: Color,
    trackColor: Color,
    modifier: Modifier = Modifier,
    strokeWidth: Dp? = null,
    gapDegrees: Float? = null,
    isClockwise: Boolean = true
) {
    Canvas(modifier = modifier) {
        // Here the stroke width is 11% of the smaller side: a 200 px square gives 22 px.
        val strokePx = strokeWidth?.toPx() ?: (size.minDimension * 0.11f)
        val computedGap = gapDegrees ?: run {
            val radius = (size.minDimension - strokePx) / 2f
            if (radius > 0f) {
                // The default gap spans an arc length of two stroke widths at the ring's radius.
                // With a 22 px stroke and a radius of 89, that is 0.494 rad, about 28.3°. The
                // round caps use one stroke width of this gap, leaving about one stroke width of
                // clear space between the arcs.
                val ratio = (strokePx / radius)
                val angleRadians = 2f * ratio
                (angleRadians * (180f / PI).toFloat())
            } else {
                24f
            }
        }

        // Inset by half the stroke so the stroke stays inside the canvas; width and height are
        // used separately, so a non-square canvas gives an oval.
        val topLeft = Offset(strokePx / 2f, strokePx / 2f)
        val arcSize = Size(size.width - strokePx, size.height - strokePx)

        val remainingFull = 360f
        // Both arcs share the circle minus two gaps. With a 24° gap and progress 0.75, the
        // progress arc starts at −78° and sweeps 234°. The track then starts at 180° and sweeps
        // 78°, and the top gap is centred on −90°.
        val available = remainingFull - 2f * computedGap
        val directionMultiplier = if (isClockwise) 1f else -1f
        // Angle 0 is at three o'clock and −90 at the top; offsetting by half a gap centres the top
        // gap on twelve o'clock.
        val startAngle = if (isClockwise) computedGap / 2f - 90f else -90f - computedGap / 2f
        val progressSweep = directionMultiplier * (available * progress)
        val remainingStart = if (isClockwise) startAngle + progressSweep + computedGap else startAngle + progressSweep - computedGap
        // Counterclockwise sweeps are negative, so the track's sweep is negated to keep going the
        // same way as the progress arc.
        val remainingSweep = if (isClockwise) available - progressSweep else -(available - progressSweep.absoluteValue)

        val stroke = Stroke(width = strokePx, cap = StrokeCap.Round)

        // Progress arc
        if (progressSweep.absoluteValue > 0f) {
            drawArc(
                color = progressColor,
                startAngle = startAngle,
                sweepAngle = progressSweep,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = stroke
            )
        }

        // Remaining arc
        if (remainingSweep.absoluteValue > 0f) {
            drawArc(
                color = trackColor,
                startAngle = remainingStart,
                sweepAngle = remainingSweep,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = stroke
            )
        }
    }
}

/**
 * Flips the sign of negatives, used for the counterclockwise sweeps; NaN fails the comparison and
 * passes through unchanged.
 */
private val Float.absoluteValue: Float
    get() = if (this < 0f) -this else this

/**
 * Quadratic Bezier B(t) = (1−t)²p0 + 2(1−t)t·p1 + t²p2. It returns p0 at t = 0 and p2 at t = 1. At
 * t = 0.5 it weights the points 0.25, 0.5 and 0.25, so the control point pulls the curve without
 * lying on it.
 */
private fun quadraticBezier(p0: Offset, p1: Offset, p2: Offset, t: Float): Offset {
    val oneMinusT = 1f - t
    val x = oneMinusT * oneMinusT * p0.x + 2f * oneMinusT * t * p1.x + t * t * p2.x
    val y = oneMinusT * oneMinusT * p0.y + 2f * oneMinusT * t * p1.y + t * t * p2.y
    return Offset(x, y)
}
