/*
 * Collects each event from the clip state holder's shared events into a FollowableCollector bound
 * to the followable layout controller, and collectEvents stays suspended for as long as that
 * collection runs.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.ui.util.followablelayout.FollowableLayoutController
import kotlinx.coroutines.flow.asSharedFlow

internal class ClipEventCollector(
  private val clipEvents: ClipStateHolder,
  private val followableState: FollowableLayoutController,
) {

  suspend fun collectEvents() {
    clipEvents.sharedEvents.asSharedFlow().collect(
      FollowableCollector(followableState = followableState)
    )
  }
}
