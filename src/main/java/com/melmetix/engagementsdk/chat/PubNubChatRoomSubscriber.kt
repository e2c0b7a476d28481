/*
 * Reads the chat client's configuration profile once, then subscribes the real-time messaging
 * client to that profile's subscribe channel.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.realtime.RealTimeMessagingClient

internal class PubNubChatRoomSubscriber(
    private val chatClient: InternalMelmeTixChatClient,
    private val realTimeMessagingClient: RealTimeMessagingClient
) {
    suspend fun subscribe() {
        // Destructuring keeps only the pair's first component, the profile.
        val (profile) = chatClient.configurationProfilePairOnce()
        realTimeMessagingClient.subscribe(arrayListOf(profile.subscribeChannel))
    }
}
