/*
 * Declares the real-time messaging contract: channel subscription, start, stop and destroy calls,
 * message-action removal, and two flows of incoming messages. A factory returns the internal
 * PubNub-backed implementation, bound to the given coroutine scope.
 */
package com.melmetix.realtime

import com.melmetix.realtime.internal.InternalPubnubRealTimeMessagingClientImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface RealTimeMessagingClient {
    fun subscribe(channels: List<String>)
    fun unsubscribe(channels: List<String>)
    fun unsubscribeAll()
    fun start()
    fun stop()
    fun destroy()
    suspend fun removeMessageAction(
        channel: String,
        messageTimeToken: Long,
        pubnubActionToken: Long
    )

    val messageClientFlow: Flow<RealTimeClientMessage>
    val messageActionFlow: Flow<RealTimeClientMessage>

    companion object {

        // Each call builds a new client, and none is cached.
        fun getInstance(
            config: RealTimeMessagingClientConfig,
            scope: CoroutineScope
        ): RealTimeMessagingClient {
            return InternalPubnubRealTimeMessagingClientImpl(config, scope)
        }
    }
}
