/*
 * Pauses the view timer: adds the time since startTimeMs to accumulatedMs and clears isRunning;
 * does nothing if already paused.
 */
package com.torsano.cliprefactoring.presentation.clip.list

internal class PauseTimerAction(private val owner: ClipListViewModel) : () -> Unit {
  override fun invoke() {
    with(owner.durationViewedManager) {
      if (isRunning) {
        accumulatedMs += System.currentTimeMillis() - startTimeMs
        isRunning = false
      }
    }
  }
}
