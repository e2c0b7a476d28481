package io.velbetia.gamechanger.crm.dot_digital

import android.util.Log
import com.comapi.PushMessageListener
import com.google.firebase.messaging.RemoteMessage

/**
 * Told by the CRM SDK of the push messages it receives; they are only logged here, as
 * [DotDigitalCrm.onPushMessageReceived] does.
 */
class DotDigitalPushHandler : PushMessageListener {

    override fun onMessageReceived(message: RemoteMessage) {
        Log.i(DotDigitalCrm.TAG, "Push message received with data = " + message.data)
    }
}
