/*
 * Wraps the followable layout's refresh as a no-argument callback. Each call launches refresh in
 * the given scope, so the caller returns before it finishes.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.ui.util.followablelayout.FollowableLayoutController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchRefreshLambda(
    private val scope: CoroutineScope,
    private val followableLayout: FollowableLayoutController
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            followableLayout.refresh()
        }
    }
}
