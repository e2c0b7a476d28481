/*
 * Installs horizontal drag detection on the pointer scope and splits the shared state among three
 * handlers. DragStartHandler gets the start time, lastDragTime and dragState. DragEndHandler gets
 * both callbacks together with seekTime, lastDragTime and dragState. DragUpdateHandler gets the
 * scope, threshold, step duration, dragOffset and seekTime. Because seekTime and lastDragTime are
 * the same MutableLongState objects in more than one handler, a value one handler writes is seen
 * by the others.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Suspending function for horizontal drag gestures in a PointerInputScope.
 *
 * Does nothing when [enabled] is false.
 */
internal suspend fun PointerInputScope.HorizontalDragGestureSuspend(
    enabled: Boolean,
    startTime: Long,
    lastDragTime: MutableLongState,
    dragState: MutableState<Boolean>,
    onDragStart: (Long) -> Unit,
    onDragEnd: (Long, Long, Boolean) -> Unit,
    seekTime: MutableLongState,
    threshold: Float,
    stepDuration: Long,
    dragOffset: MutableFloatState,
) {
    // Returning here installs no detector, so drags are not detected on this call.
    if (!enabled) {
        return
    }
    // Detect drag gestures
    detectHorizontalDragGestures(
        onDragStart = DragStartHandler(
            startTime,
            lastDragTime,
            dragState,
        ),
        onDragEnd = DragEndHandler(
            onDragStart,
            onDragEnd,
            seekTime,
            lastDragTime,
            dragState,
        ),
        onHorizontalDrag = DragUpdateHandler(
            this,
            threshold,
            stepDuration,
            dragOffset,
            seekTime,
        ),
    )
}
