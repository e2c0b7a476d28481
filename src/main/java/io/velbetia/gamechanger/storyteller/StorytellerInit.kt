/*
 * Initialises the Storyteller SDK when the application is created. It runs the same setup again
 * whenever a local "login-successful" or "logout-successful" broadcast arrives, so the SDK's user,
 * tracking options, theme and user attributes follow the current login state. The object keeps a
 * single receiver, registered for both actions, and a flag that the SDK's success callback sets.
 */
package io.velbetia.gamechanger.storyteller

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerUserInput
import com.torsano.domain.entities.theme.builders.ThemeType
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.InitialisableSdk
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.storyteller.theming.UzStorytellerThemes
import java.util.Locale

object StorytellerInit : InitialisableSdk {
    private val TAG = this::class.simpleName
    /**
     * Only the SDK's success callback sets this, to true. Nothing here resets it to false, not
     * even when a later re-initialisation fails.
     */
    private var _isInitialised = false

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any other action reaching this receiver is ignored.
            when(intent.action ) {
                "login-successful", "logout-successful" -> initStoryteller(context)
            }
        }
    }

    private fun initStoryteller(context: Context) {
        // A null userID means no one is logged in, and the SDK is then initialised without user
        // input.
        val userId = LoginManager.getAuthMethod(context).userID
        Storyteller.initialize(
            "YOUR_STORYTELLER_API_KEY",
            userId?.let { StorytellerUserInput(it) },
            AnalyticsManager.isTrackingEnabled().let {
                // One tracking-consent flag fills all six options, so event tracking is either
                // fully on or fully off.
                Storyteller.StorytellerEventTrackingOptions(
                    it,
                    it,
                    it,
                    it,
                    it,
                    it
                )
            },
            { Log.d(TAG, "storyteller init succeeded"); _isInitialised = true },
            { Log.e(TAG, "error when initialising Storyteller", it) },
        )

        Storyteller.theme = UiThemeBuilder().apply(UzStorytellerThemes.globalDefault).build(ThemeType.LIGHT_AND_DARK)

        // isO3Language is empty when the locale has no three-letter language code; in that case
        // the SDK user's locale is not set.
        if (Locale.getDefault().isO3Language.isNotEmpty()) {
            Storyteller.user.locale = Locale.getDefault().isO3Language
        }

        // The value is the string "True" or "False", depending only on whether a userID was found.
        Storyteller.user.setCustomAttribute("registered", if (userId == null) "False" else "True")

        // Set the location attribute (e.g. a country code).
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The attribute is set only when fine location is granted. Its value is the default
            // locale's three-letter country code, not a measured position.
            Storyteller.user.setCustomAttribute("location", Locale.getDefault().isO3Country)
        }
    }

    /**
     * The first initialisation runs before the receivers are registered, so any later login or
     * logout triggers a fresh one.
     */
    override fun onInitSdkInAppOnCreate(application: GamechangerApplication) {
        val context = application.applicationContext
        initStoryteller(context)
        // LocalBroadcastManager delivers only broadcasts sent within this process.
        LocalBroadcastManager.getInstance(application)
            .run {
                registerReceiver(broadcastReceiver, IntentFilter("login-successful"))
                registerReceiver(broadcastReceiver, IntentFilter("logout-successful"))
            }
    }
}
