package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.domain.entities.OpenedReason

/**
 * Swipe open check: fires onOpened and onComplete when the clip key is following,
 * isFollowingChecker returns true and isSwiped is set.
 */
internal inline fun SwipeOpenCheck(
    clipKey: ClipKey,
    crossinline isFollowingChecker: () -> Boolean,
    isSwiped: Boolean,
    crossinline onOpened: (OpenedReason) -> Unit,
    crossinline onComplete: () -> Unit,
) = suspend {
    // All three must hold; && short-circuits, so isFollowingChecker runs only for a following key.
    var isEligible = clipKey.isFollowing() && isFollowingChecker() && isSwiped
    if (isEligible) {
        // Opened is reported before onComplete runs.
        onOpened(OpenedReason.SWIPE)
        onComplete()
    }
}
