/*
 * No-op drag handler; DragGestureDetector reuses the companion's single instance instead of
 * creating one per call.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

internal class IgnoreDragChangeAction : (PointerInputChange, Offset) -> Unit {
  override fun invoke(change: PointerInputChange, delta: Offset) = Unit

  companion object {
    val instance = IgnoreDragChangeAction()
  }
}
