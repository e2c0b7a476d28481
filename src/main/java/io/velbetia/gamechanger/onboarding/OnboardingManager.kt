/*
 * Decides when to show the onboarding bottom sheets (registration prompt, update notes, update
 * prompt) and keeps their state in a private SharedPreferences file named after the app package.
 * One process-wide instance, built lazily from the application context, reads a boolean resource
 * that gates all three triggers and an integer resource used as the registration threshold. The
 * registration trigger counts qualifying calls in "LOGIN_COUNTER" and resets it when the prompt is
 * shown. The update trigger runs a coroutine on the main thread, reads the store page on the IO
 * dispatcher, compares dotted version numbers and records "LAST_PROMPTED" so the prompt appears at
 * most once per day.
 */
package io.velbetia.gamechanger.onboarding

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log

import androidx.fragment.app.FragmentManager

import io.velbetia.gamechanger.BespokeLogicLfc
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.utils.DateUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class OnboardingManager private constructor(context: Context) {

  /**
   * Holds the application context, not the one passed in, so the long-lived singleton never keeps
   * an Activity alive.
   */
  private val appContext: Context = context.applicationContext
  /**
   * SupervisorJob keeps one failed launch from cancelling later ones, and the Main dispatcher
   * means code after withContext runs on the main thread, where showing a fragment is allowed.
   */
  private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
  // Shared prefs
  private val KEY_ONBOARDING_FLOW_COMPLETED = "ONBOARDING_FLOW_COMPLETED"
  private val prefs: SharedPreferences = appContext.getSharedPreferences( appContext.packageName + ".onboarding", Context.MODE_PRIVATE)
  // App defined vars (from resources)
  private val appHasOnboarding = appContext.resources.getBoolean(R.bool.has_onboarding)
  /**
   * Threshold compared against LOGIN_COUNTER; a value of 0 or less makes the prompt appear on
   * every qualifying call, since the counter starts at 0.
   */
  private val registrationPromptCounter = appContext.resources.getInteger(R.integer.onboarding_registration_prompt_counter)

  companion object {
    private const val TAG = "OnboardingManager"

    // Singleton instance
    @Volatile
    private var sInstance: OnboardingManager? = null

    // Double-checked locking: the @Volatile read avoids locking once built, and the second check
    // inside synchronized stops two threads creating two instances. The context of the first call
    // wins and later arguments are ignored.
    @JvmStatic
    fun getInstance(context: Context) =
      sInstance ?: synchronized(this) {
        sInstance ?: OnboardingManager(context).also { sInstance = it }
      }
  }

  // Is onboarding completed
  fun isOnboardingFlowCompleted() = prefs.getBoolean(KEY_ONBOARDING_FLOW_COMPLETED, false)
  fun setOnboardingFlowCompleted(isCompleted: Boolean) {
    // apply() updates memory at once and writes to disk in the background.
    prefs.edit().putBoolean(KEY_ONBOARDING_FLOW_COMPLETED, isCompleted).apply()
  }

  // -----------
  // Triggers
  // -----------

  private fun displayOnboardingPrompts(): Boolean {
    return appHasOnboarding
  }
  // Condition: not logged in and the counter has reached the configured threshold
  fun shouldShowRegistrationPrompt(supportFragmentManager: FragmentManager, intent: Intent) {
    // Every trigger returns early when the has_onboarding resource is false.
    if (!displayOnboardingPrompts()) return
    // Check if the user is not logged in
    if (LoginManager.getAuthMethod(appContext).isUserLoggedIn()) return
    // Check counter and let it flow to display the Registration Prompt
    var counter = prefs.getInt("LOGIN_COUNTER", 0)
    Log.d(TAG, "shouldShowRegistrationPrompt | counter: $counter")

    // Example with a threshold of 3: calls see 0, 1 and 2 and store 1, 2 and 3; the fourth call
    // sees 3, shows the prompt and stores 0, so the cycle starts again.
    if (counter >= registrationPromptCounter) {
      BespokeLogicLfc.showRegistrationPrompt(supportFragmentManager)
      prefs.edit().putInt("LOGIN_COUNTER", 0).apply()
      return
    }
    // Increment counter if this is not a recreation
    if (!intent.getBooleanExtra("FROM_RECREATE", false)) {
      prefs.edit().putInt("LOGIN_COUNTER", ++counter).apply()
    }
  }

  fun shouldShowUpdateNotes(supportFragmentManager: FragmentManager) {
    if (!displayOnboardingPrompts()) return
    // Shows the sheet on every call while the resource flag is on; no prefs are checked or written
    // here.
    UpdateNotesBottomSheet.newInstance().show(supportFragmentManager, "RegisterPromptBottomSheet")
  }

  fun shouldShowUpdatePrompt(supportFragmentManager: FragmentManager) {
    if (!displayOnboardingPrompts()) return

    // Launch returns at once; the prompt, if any, appears after the network fetch, possibly long
    // after this method has returned.
    scope.launch {
      try {
        val packageManager: PackageManager = appContext.packageManager
        val packageInfo = packageManager.getPackageInfo(appContext.packageName, 0)
        // versionName may be null; that case is dropped in displayUpdatePromptIfNeeded rather than
        // here.
        val currentVersion = packageInfo.versionName
        val onlineVersion = fetchOnlineVersion()
        displayUpdatePromptIfNeeded(supportFragmentManager, currentVersion, onlineVersion)
      } catch (e: PackageManager.NameNotFoundException) {
        Log.e(TAG, "Could not get package info", e)
      }
    }
  }


  /**
   * Fetches the version number from the Google Play Store for the app that is using this module.
   * It connects to the Play Store, parses the HTML, and extracts the version.
   * This operation is performed in the IO dispatcher to avoid blocking the main thread.
   */
  private suspend fun fetchOnlineVersion(): String? = withContext(Dispatchers.IO) {
    try {
      val url = "https://play.google.com/store/apps/details?id=${appContext.packageName}&hl=en"
      // Blocking HTTP GET with a 30-second timeout; it runs inside withContext(Dispatchers.IO), so
      // the main thread is not held.
      val doc: Document = Jsoup.connect(url)
        .timeout(30000)
        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
        .referrer("http://www.google.com")
        .get()
      // Takes the first element whose own text contains "Current Version" and returns the text of
      // its first sibling; if any step finds nothing, the result is null.
      val versionElements = doc.getElementsContainingOwnText("Current Version")
      versionElements.firstOrNull()?.siblingElements()?.firstOrNull()?.text()
    } catch (e: Exception) {
      Log.e(TAG, "Could not fetch online version from Play Store", e)
      null
    }
  }

  private fun displayUpdatePromptIfNeeded(fm: FragmentManager, currentVersion: String?, onlineVersion: String?) {
    // Without both versions there is nothing to compare, so no prompt is shown.
    if (onlineVersion.isNullOrEmpty() || currentVersion.isNullOrEmpty()) {
      return
    }

    // Check last prompted date
    val lastPromptedDateString = prefs.getString("LAST_PROMPTED", null)
    if (lastPromptedDateString != null) {
      val numDays = DateUtil.numDaysSince(lastPromptedDateString)
      // A result of zero or less counts as already prompted today. When no date is stored yet, the
      // check is skipped.
      if (numDays <= 0) { // user was promted today, do not disturb
        return
      }
    }

    if (isUpdateAvailable(currentVersion, onlineVersion)) {
      UpdatePromptBottomSheet.newInstance().show(fm, "UpdatePromptBottomSheet")
      // set the last prompted date
      prefs.edit().putString("LAST_PROMPTED", DateUtil.getDateNow(null)).apply()
    }
  }

  private fun isUpdateAvailable(currentVersion: String, onlineVersion: String): Boolean {
    Log.d(TAG, "compareVersions: currentVersion| $currentVersion     onlineVersion| $onlineVersion")
    try {
      // Parts that are not plain integers become 0, so "2.1-beta" is read as [2, 0].
      val currentParts = currentVersion.split(".").map { it.toIntOrNull() ?: 0 }
      val onlineParts = onlineVersion.split(".").map { it.toIntOrNull() ?: 0 }

      // Example: current "1.4.2", online "1.5" gives [1,4,2] and [1,5]; majors are equal and 5 >
      // 4, so true. With equal majors and a one-part string, index 1 throws, the catch logs it,
      // and the result is false.
      if (onlineParts[0] > currentParts[0]) return true
      if (onlineParts[0] == currentParts[0] && onlineParts[1] > currentParts[1]) return true
      // The patch level is compared only when both versions have at least three parts, so "1.4.3"
      // against "1.4" returns false.
      if (onlineParts.size > 2 && currentParts.size > 2) {
        if (onlineParts[0] == currentParts[0] && onlineParts[1] == currentParts[1] && onlineParts[2] > currentParts[2]) return true
      }
    } catch (e: Exception) {
      Log.e(TAG, "Error comparing versions", e)
    }
    return false
  }

}
