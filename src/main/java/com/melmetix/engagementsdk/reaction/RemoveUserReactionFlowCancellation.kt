/*
 * Makes a callable that cancels the job behind the removed-reaction flow and logs a debug line
 * through the producer's scope.
 */
package com.melmetix.engagementsdk.reaction

import com.melmetix.engagementsdk.reaction.models.UserReaction
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope

internal class RemoveUserReactionFlowCancellation(
    val job: Job,
    val producer: ProducerScope<UserReaction>
) : () -> Unit {
    override fun invoke() {
        // Cancel only requests the stop and does not wait for the job to finish.
        job.cancel()
        producer.log(LogLevel.Debug) { "remove user reaction flow cancel" }
    }
}
