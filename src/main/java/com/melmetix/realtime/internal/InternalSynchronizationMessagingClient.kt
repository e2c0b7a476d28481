/*
 * Adds an extension that wraps a messaging client in a synchronizing client, passing along its
 * time source, event buffer, dispatcher and session scope.
 */
package com.melmetix.realtime.internal

import com.melmetix.realtime.RealTimeMessagingClient
import com.melmetix.utils.CoreEpochTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

fun RealTimeMessagingClient.syncTo(
    timeSource: () -> CoreEpochTime,
    validEventBufferMs: Long = Long.MAX_VALUE,
    dispatcher: CoroutineDispatcher,
    sessionScope: CoroutineScope
): RealTimeMessagingClient {
    // The receiver becomes the wrapped client.
    return InternalSynchronizationMessagingClient(
        this,
        timeSource,
        validEventBufferMs,
        dispatcher,
        sessionScope
    )
}
