/*
 * Supplies a horizontal pixel offset read from the controller's offsetX on each call, rounded,
 * with y fixed at zero.
 */
package com.torsano.ui.util.followablelayout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class FollowableOffset(private val state: FollowableLayoutController) :
  (Density) -> IntOffset {
  override fun invoke(density: Density): IntOffset {
    return IntOffset(x = state.offsetX.value.roundToInt(), y = 0)
  }
}
