/*
 * Ties a shared collapse fraction, kept between 0 and 1, to vertical nested scrolling. Negative
 * vertical scroll lowers the fraction before the child scrolls. Positive scroll that the child
 * leaves unused raises it afterwards. Each step turns pixels into a fraction by dividing by
 * collapseRangePx, and reports as consumed only the pixels that actually moved the fraction.
 * Flings are passed to the default handling.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class CollapseNestedScrollConnection(
    private val collapseRangePx: Float,
    private val collapseFraction: MutableFloatState
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        // At a fraction of 0, nothing is consumed, so the child scrolls normally.
        if (delta < 0f && collapseFraction.floatValue > 0f) {
            // Negative vertical scroll lowers the fraction before the content scrolls.
            val fractionDelta = delta / collapseRangePx
            val newFraction = (collapseFraction.floatValue + fractionDelta)
                .coerceIn(0f, 1f)
            // Clamping can use up only part of the delta. For example, with a range of 200, a
            // fraction of 0.5 and a delta of -150, the new value 0.5 - 0.75 is clamped to 0. So
            // -100 px is consumed and -50 px is left for the child.
            val actualDelta = newFraction - collapseFraction.floatValue
            collapseFraction.floatValue = newFraction

            // Return the consumed delta
            return Offset(0f, actualDelta * collapseRangePx)
        }
        return Offset.Zero // nothing consumed
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        val delta = available.y
        // Runs after the child has scrolled, so only leftover positive scroll raises the fraction.
        // At 1, nothing is consumed.
        if (delta > 0f && collapseFraction.floatValue < 1f) {
            // Positive leftover vertical scroll raises the fraction.
            val fractionDelta = delta / collapseRangePx
            val newFraction =
                (collapseFraction.floatValue + fractionDelta).coerceIn(0f, 1f)
            val actualDelta = newFraction - collapseFraction.floatValue
            collapseFraction.floatValue = newFraction

            return Offset(0f, actualDelta * collapseRangePx) // consumed pixels
        }
        return Offset.Zero
    }

    /**
     * Neither fling hook reads velocity, so flings never change the fraction here.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        return super.onPreFling(available)
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return super.onPostFling(consumed, available)
    }
}
