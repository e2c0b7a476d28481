/*
 * Gives ticketing and push-message code a delegate and an InitialisableSdk companion to call;
 * every method body is empty, so each call returns with no effect.
 */
package io.velbetia.gamechanger.ticketing.tixngo.secutix

import android.app.Activity
import android.content.Context

import com.google.firebase.messaging.RemoteMessage

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.InitialisableSdk

class UZTixngoDelegate (private val context: Context) {
    fun initialise(context: Context) {}

    fun updateFCMToken(token: String) {}

    companion object : InitialisableSdk {
        override fun onInitSdkInAppOnCreate(application: GamechangerApplication) {}
    }

    fun showTixngoNotification(remoteMessage: RemoteMessage) {}

    fun presentTicketsToUser(activity: Activity) {}
}
