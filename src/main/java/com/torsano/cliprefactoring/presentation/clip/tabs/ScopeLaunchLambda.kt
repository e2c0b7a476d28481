/*
 * Launches a coroutine in the given scope that suspends until awaitLayout returns. invoke itself
 * returns at once, without waiting.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.ui.util.followablelayout.FollowableLayoutController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal class ScopeLaunchLambda(
    private val scope: CoroutineScope,
    private val layout: FollowableLayoutController
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            layout.awaitLayout()
        }
    }
}
