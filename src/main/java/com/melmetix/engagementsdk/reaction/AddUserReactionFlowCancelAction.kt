package com.melmetix.engagementsdk.reaction

import com.melmetix.engagementsdk.reaction.models.UserReaction
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope

// Runs when the user reaction flow is closed: stops the job that feeds it.
internal class AddUserReactionFlowCancelAction(
    private val callbackFlow: ProducerScope<UserReaction>,
    private val job: Job
) : () -> Unit {
    override fun invoke() {
        log(ProducerScope::class.java, LogLevel.Debug) { addUserReactionFlowCancelMessage }
        // Cancelling also cancels the job's children; without it, work in the job outlives the
        // closed flow.
        job.cancel()
    }
}
