package io.velbetia.gamechanger.ticketing

import android.content.Context

import com.google.firebase.messaging.RemoteMessage

/**
 * Handle Firebase messages.
 */
class FirebaseMessagingBespokeLogic {
    // returns true if the new token was handled here
    fun newTokenWasHandled(token: String, context: Context): Boolean {
        // Always false, so the caller keeps handling every new token itself.
        return false
    }

    fun messageReceived(remoteMessage: RemoteMessage) {
    }
}
