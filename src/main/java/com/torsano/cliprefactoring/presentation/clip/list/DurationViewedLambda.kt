/*
 * Returns the total time viewed in milliseconds as a Float, read from the view model's duration
 * manager at the moment of the call.
 */
package com.torsano.cliprefactoring.presentation.clip.list

internal class DurationViewedLambda(
    private val viewModel: ClipListViewModel
) : () -> Float {
    override fun invoke(): Float {
        val durationViewedManager = viewModel.durationViewedManager
        // While the timer runs, the live span since the start time is added. For example, 3000 ms
        // accumulated plus a start 1500 ms ago gives 4500.
        val elapsed = if (durationViewedManager.isRunning) {
            System.currentTimeMillis() - durationViewedManager.startTimeMs
        } else {
            0L
        }
        return (durationViewedManager.accumulatedMs + elapsed).toFloat()
    }
}
