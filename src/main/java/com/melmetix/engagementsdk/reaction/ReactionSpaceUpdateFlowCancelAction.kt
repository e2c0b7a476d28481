/*
 * Close callback that cancels the job feeding a reaction-space update flow.
 */
package com.melmetix.engagementsdk.reaction

import kotlinx.coroutines.Job

internal class ReactionSpaceUpdateFlowCancelAction(private val job: Job) : () -> Unit {
    override fun invoke() {
        job.cancel()
    }
}
