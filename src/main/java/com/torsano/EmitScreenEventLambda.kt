/*
 * Suspend action that asks for a screen to be dismissed. It registers the completion callback in
 * the dismiss manager under a new request id, emits a DismissScreen event carrying that id, then
 * finishes the request with SealRequest.
 */
package com.torsano

import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.pager.screenevents.DismissScreen
import com.torsano.ui.pager.screenevents.PendingDismissRequest
import com.torsano.ui.pager.screenevents.SealRequest
import kotlinx.coroutines.CoroutineScope

internal class EmitScreenEventLambda(
    private val onCompletion: () -> Unit,
    private val enabled: Boolean,
    private val screenName: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dismissManager = StorytellerComponents.getStorytellerComponent().screenDismissManager.get()

        // Hand out the next request id and remember the completion callback under it
        val requestId = synchronized(dismissManager.lock) {
            // Ids count up from lastRequestId, so if the last id was 4 this request gets 5;
            // holding the lock means two concurrent calls cannot take the same id.
            val nextId = dismissManager.lastRequestId + 1L
            dismissManager.lastRequestId = nextId
            dismissManager.pendingRequests[nextId] = PendingDismissRequest(onCompletion)
            nextId
        }

        val screenEvents = StorytellerComponents.getStorytellerComponent().screenEvents.get()
        val dismissScreen = DismissScreen(enabled, screenName, requestId)
        screenEvents.events.emit(dismissScreen)

        dismissManager.finishRequest(requestId, SealRequest)
    }
}
