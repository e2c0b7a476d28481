package io.velbetia.gamechanger.helpers

import com.google.firebase.messaging.RemoteMessage

/**
 * Every callback does nothing, and handleMessageReceived always returns false.
 */
object DefaultStaxyMessagingHandler : StaxyMessagingHandler {

    override fun handleOnCreate() {
        // no action for default handler
    }

    override fun handleNewToken(token: String) {
        // no action for default handler
    }

    override fun handleMessageReceived(remoteMessage: RemoteMessage): Boolean  {
        // no action for default handler
        return false
    }


}
