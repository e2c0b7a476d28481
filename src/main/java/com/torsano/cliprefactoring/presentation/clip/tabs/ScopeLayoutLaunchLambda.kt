/*
 * When invoked, starts a coroutine in the supplied scope that waits on awaitLayout, and returns to
 * the caller immediately instead of blocking.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.ui.util.followablelayout.FollowableLayoutController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal class ScopeLayoutLaunchLambda(
    private val scope: CoroutineScope,
    private val layout: FollowableLayoutController
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            layout.awaitLayout()
        }
    }
}
