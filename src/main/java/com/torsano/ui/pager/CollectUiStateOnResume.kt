/*
 * Runs StoryPagerLaunchJob each time the activity reaches RESUMED and cancels it when it drops
 * below; the call suspends until the lifecycle is destroyed.
 */
package com.torsano.ui.pager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class CollectUiStateOnResume(private val activity: StoryPagerActivity) {
  internal suspend operator fun invoke(): Unit = activity.repeatOnLifecycle(Lifecycle.State.RESUMED, StoryPagerLaunchJob(activity))
}
