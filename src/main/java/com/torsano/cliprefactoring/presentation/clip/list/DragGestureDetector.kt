/*
 * Pointer-input block that runs detectDragGestures, calling the supplied callback at each drag
 * start through DragStartHandler and discarding every drag movement through
 * IgnoreDragChangeAction's shared instance.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class DragGestureDetector(private val onDragStart: () -> Unit) :
    suspend (PointerInputScope) -> Unit {
  override suspend fun invoke(scope: PointerInputScope) {
    scope.detectDragGestures(
        onDragStart = DragStartHandler(onDragStart),
        onDrag = IgnoreDragChangeAction.instance,
    )
  }
}
