/*
 * Motion-event predicate that returns true only when the event's action is ACTION_MOVE.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import android.view.MotionEvent

object MoveActionFilter : (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean =
        event.action == MotionEvent.ACTION_MOVE
}
