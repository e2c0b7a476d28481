/*
 * Ties pager flow observation to the RESUMED state of the activity's lifecycle.
 */
package com.torsano.ui.pager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class PagerLifecycleObserver(private val activity: StoryPagerActivity) {
    suspend fun observe() {
        // The block starts on each resume and its scope is cancelled on pause.
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            PagerFlowObserver(this, activity).observe()
        }
    }
}
