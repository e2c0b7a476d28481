/*
 * Restarts the pager state collection each time the activity reaches RESUMED and cancels it when
 * the activity drops below that state.
 */
package com.torsano.ui.pager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private class ResumedLifecycleCollector(private val activity: StoryPagerActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            StoryPagerStateCollector(activity).collectState()
        }
    }
}
