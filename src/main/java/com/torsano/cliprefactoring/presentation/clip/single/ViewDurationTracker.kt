/*
 * Runs the view model's view-duration timer only while tracking is on and the lifecycle is at
 * least started, and attaches that shared manager to the current clip. Otherwise it stops the
 * timer; if tracking is off but the screen is visible, it also clears the saved position and
 * cached bitmap.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import com.torsano.ui.common.AdIndexMapper

class ViewDurationTracker(
    private val isTracking: Boolean,
    private val viewModel: ClipViewModel,
    private val isScreenVisible: Boolean,
    private val lifecycleState: State<Lifecycle.State>
) {
    fun track() {
        if (AdIndexMapper.isStartedOrHigher(lifecycleState.value) && isTracking) {
            with(viewModel.durationViewedManager) {
                // This guard keeps a running interval's startTime, so repeated calls do not
                // restart the timer.
                if (!isRunning) {
                    startTime = System.currentTimeMillis()
                    isRunning = true
                }
            }
            viewModel.clip.durationViewedManager = viewModel.durationViewedManager
        } else {
            // Adds the elapsed time of the running interval and stops the timer
            with(viewModel.durationViewedManager) {
                if (isRunning) {
                    // For example, startTime 1000 and a current time of 4500 add 3500 ms.
                    accumulatedTime += System.currentTimeMillis() - startTime
                    isRunning = false
                }
            }
            if (!isTracking && isScreenVisible) {
                viewModel.playbackPosition = 0L
                viewModel.cachedBitmap?.recycle()
                viewModel.cachedBitmap = null
            }
        }
    }
}
