package io.velbetia.gamechanger.helpers

import com.google.firebase.messaging.RemoteMessage

/**
 * Handles Firebase messaging callbacks for Staxy.
 *
 * The default in use is [DefaultStaxyMessagingHandler].
 */
interface StaxyMessagingHandler {
    fun handleOnCreate()
    fun handleNewToken(token: String)
    /**
     * Implementations decide what the returned Boolean signals.
     */
    fun handleMessageReceived(remoteMessage: RemoteMessage): Boolean
}
