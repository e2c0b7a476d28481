/*
 * Ends a scrub by comparing the current position with the last one to choose a direction. It then
 * clears the scrubbing flag, seeks to the current position, and reports the start, the end and the
 * lowercase direction name.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

internal class SeekDirectionCallback(private val onSeek: (Long) -> Unit, private val onSeekFinished: (Long, Long, String) -> Unit, private val position: MutableLongState, private val lastPosition: MutableLongState, private val isScrubbing: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    val now      = position.longValue
    // Equal positions give NONE, so a last position of 500 and a current position of 500 report
    // "none".
    val direction= when { now > lastPosition.longValue -> ScrubDirection.FORWARD; now < lastPosition.longValue -> ScrubDirection.BACKWARD; else -> ScrubDirection.NONE }

    isScrubbing.value = false
    onSeek(position.longValue)
    onSeekFinished(lastPosition.longValue, now, direction.name.lowercase())
  }
}
