/*
 * Returns an empty label after reading the host's activity state and calling resetTracker.
 */
package com.torsano.ui.pager

import com.torsano.ui.common.resetTracker

internal class ResetTrackerLabel(private val host: BaseStoryPagerActivity) : () -> String {
  override fun invoke(): String {
    host.activityState.value
    resetTracker()
    return ""
  }
}
