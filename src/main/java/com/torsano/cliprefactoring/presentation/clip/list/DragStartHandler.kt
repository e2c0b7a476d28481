/*
 * Adapts a no-argument callback to the drag-start signature by dropping the start offset.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.ui.geometry.Offset

internal class DragStartHandler(private val onDragStart: () -> Unit) : (Offset) -> Unit {
  override fun invoke(start: Offset) {
    onDragStart()
  }
}
