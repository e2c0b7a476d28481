/*
 * Maps a drag's horizontal pointer position onto a slider. It takes the padding off both sides to
 * get the track width, turns x into a fraction of that track, and stores the fraction and the
 * scaled long value.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

internal class SliderDragHandler(private val pointerScope: PointerInputScope, private val thumbPadding: Float, private val maxValue: Long, private val fraction: MutableFloatState, private val value: MutableLongState) : Function2<PointerInputChange, Float, Unit> {
  override fun invoke(change: PointerInputChange, unusedDelta: Float) {
    val width   = pointerScope.size.width - thumbPadding * 2f

    // If the track is no wider than the padding, both states stay unchanged and the division by
    // zero is skipped.
    if (width > 0f) {
      // With a width of 200, a padding of 10 and x = 5, the offset -5 clamps to 0 and gives a
      // fraction of 0.
      val dragFraction = ((change.position.x - thumbPadding).coerceIn(0f, width) / width).coerceIn(0f, 1f)

      fraction.floatValue = dragFraction
      // E.g. dragFraction 0.5 with maxValue 200 gives 100. toLong truncates.
      value.longValue = (dragFraction * maxValue).toLong()
    }
  }
}
