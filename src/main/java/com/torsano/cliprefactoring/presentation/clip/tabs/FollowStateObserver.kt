/*
 * Reads the controller's isFollowed value once per dispatchFollowState call and hands it to
 * onValue; later changes are not observed.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.ui.util.followablelayout.FollowableLayoutController

internal class FollowStateObserver(
  private val onValue: (Boolean) -> Unit,
  private val followableState: FollowableLayoutController,
) {

  suspend fun dispatchFollowState() {
    onValue(
      followableState.isFollowed.value,
    )
  }
}
