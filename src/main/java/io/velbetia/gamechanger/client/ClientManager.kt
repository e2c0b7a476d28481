package io.velbetia.gamechanger.client

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Client-specific push and deep-link handling. This build has no client-specific handlers, so
 * every intent and push payload is left to the shared handling in SplashActivity and
 * DeeplinkManager.
 */
object ClientManager {

    /** True when a client-specific handler has taken over [intent]; none exists in this build. */
    @JvmStatic
    fun handleDeeplinkIntent(context: Context, intent: Intent): Boolean = false

    /** A client-specific pending intent for a push [data] payload, or null to use the shared one. */
    @JvmStatic
    fun getDeeplinkIntent(context: Context, data: Map<String, String>): PendingIntent? = null
}
