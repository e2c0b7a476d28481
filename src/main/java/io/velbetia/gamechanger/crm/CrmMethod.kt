/*
 * Defines a base CRM provider whose methods do nothing and answer false, so a subclass overrides
 * only the calls it supports and the rest stay harmless no-ops. Banner lookups read a mutable
 * placement map that a subclass may replace or fill.
 */
package io.velbetia.gamechanger.crm

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage

open class CrmMethod {
    /**
     * Open so a subclass can supply its own map; the base map starts empty.
     */
    open val bannerPlacements = mutableMapOf<String, String>()

    companion object {
        private const val TAG = "CrmMethod"

        const val CRM_BANNER_LATEST = "latest"
        const val CRM_BANNER_MATCHES = "matches"
        const val CRM_BANNER_NEWS = "news"
        const val CRM_BANNER_VIDEOS = "videos"

    }

    open fun initialise(app: Application) {}
    open fun enableNotifications(app: Application?, enabled: Boolean) {}
    open fun onPushMessageReceived(remoteMessage: RemoteMessage): Boolean {
        return false
    }
    open fun onNewPushToken(token: String) {}
    open fun login() {}
    open fun logout() {}
    open fun enableDeepLinking() {}
    open fun handleIntent(intent: Intent?, activity: Activity?): Boolean {
        return false
    }
    open fun openInbox(context: Context?, activity: Activity?) {}
    open fun showInbox(): Boolean {
        return false
    }
    open fun recordCRMAction(action: Int, date: String?) {}
    open fun hasEmbeddedMessages(): Boolean {
        return false
    }
    open fun requestBanners(placementIdList: List<String>?) {}
    /**
     * Returns null when no banner id has been stored for the placement; nothing in this class
     * fills the map.
     */
    open fun getBannerIDForPlacement(placement: String): String? {
        return bannerPlacements[placement]
    }

    open fun notificationsEnabled(): Boolean {
        return false
    }
    open fun trackCustomEvent(eventName: String, params: MutableMap<String, String>) {}
}
