package io.velbetia.gamechanger.helpers

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.crm.CrmManager

/**
 * A singleton object for managing analytics events.
 */
object AnalyticsManager {

  /**
   * Read once when the object is first touched, so appContext must be set before then; later
   * resource changes are not seen.
   */
  private val isTablet = GamechangerApplication.appContext.resources.getBoolean(R.bool.is_tablet)
  private const val TAG = "AnalyticsManager"

  private const val PREFS_NAME = "analytics_prefs"
  private const val TRACKING_ENABLED_KEY = "tracking_enabled"

  // Get SharedPreferences instance
  private val sharedPreferences = GamechangerApplication.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

  /**
   * Checks if analytics tracking is enabled.
   * Defaults to true if the setting hasn't been explicitly changed by the user yet.
   *
   * @return `true` if tracking is enabled, `false` otherwise.
   */
  fun isTrackingEnabled(): Boolean {
    return sharedPreferences.getBoolean(TRACKING_ENABLED_KEY, true) // Default to enabled
  }

  /**
   * Sets the preference for analytics tracking.
   *
   * @param enabled `true` to enable tracking, `false` to disable.
   */
  fun setTrackingPreference(enabled: Boolean) {
    // The flag is written before setUserId runs. apply updates the in-memory value at once, so
    // isTrackingEnabled already reads false and "not tracked" is sent.
    with(sharedPreferences.edit()) {
      putBoolean(TRACKING_ENABLED_KEY, enabled)
      apply() // Use apply() for asynchronous save
    }
    // If tracking is disabled, reset the user ID to ensure it's not associated
    // with past events after disabling.
    if (!enabled) {
      setUserId(null)
    }
  }

  /**
   * Sends a custom analytics event to Firebase with optional parameters.
   * Assumes Firebase SDK has already been initialized.
   *
   * This function respects the user's analytics tracking preference.
   *
   * @param eventName The name of the event to be logged.
   * @param params A map containing event parameters (key-value pairs).
   * If null, only default parameters are sent.
   */
  fun sendEvent(eventName: String, params: Map<String, String?>?) {
    // Check if tracking is enabled before sending the event
    if (!isTrackingEnabled()) {
      Log.d(TAG, "sendEvent: Tracking disabled by user. Event '$eventName' not sent.")
      return
    }

    // Prepare parameters for logging
    val bundle = Bundle().apply {
      // Caller params are added after these defaults, so a caller key "Platform" or "Device_Type"
      // overwrites them.
      putString("Platform", "Android")
      putString("Device_Type", if (isTablet) "Tablet" else "Phone")
      params?.forEach { (key, value) ->
        putString(key, value)
      }
    }
    // For logging only: {a=1, b=2} gives "(a:1)    (b:2)", and null params give an empty string.
    val paramsString = params?.map { entry -> "(${entry.key}:${entry.value})" }?.joinToString("    ") ?: ""
    Log.d(TAG, "sendEvent: $eventName $paramsString")
    Firebase.analytics.logEvent(eventName, bundle)

    // send to our crm provider, as well
    val crmParams: Map<String, String> = params?.mapNotNull { (key, value) ->
      // Null values are filtered out.
      value?.let { key to it }
    }?.toMap() ?: emptyMap()

    // The CRM gets only caller params, not Platform or Device_Type, and is skipped too when
    // tracking is off.
    CrmManager.getCrmProvider(GamechangerApplication.appContext).trackCustomEvent(eventName, crmParams.toMutableMap())
  }

  /**
   * Sets the user ID for Firebase Analytics.
   * If analytics tracking is disabled, the user ID will be set to "not tracked",
   * effectively preventing user-specific data from being sent.
   *
   * @param userId The new user ID. Can be null to clear the current user ID.
   */
  fun setUserId(userId: String?) {
    // Null clears the ID only while tracking is on; when it is off, logout and null both send "not
    // tracked".
    val idToSet = if (isTrackingEnabled()) {
      userId
    } else {
      // If tracking is disabled, send "not tracked" instead of the actual user ID
      "not tracked"
    }
    Log.d(TAG, "setUserId: $idToSet")
    Firebase.analytics.setUserId(idToSet)
  }

  /**
   * Logs out the current user by clearing the user ID through [setUserId].
   */
  fun logout() {
    Log.d(TAG, "logout")
    setUserId(null)
  }
}
