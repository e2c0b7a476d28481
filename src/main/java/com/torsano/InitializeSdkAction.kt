/*
 * Runs SDK initialization in a fixed order. It registers the lifecycle listener, reads the
 * environment from the app's manifest meta-data and saves it, then stores the tracking options and
 * the user. When logging is on it writes a one-line diagnostics summary. Last, it clears the API
 * key, stores the external id and starts the settings load, whose results reach onLoaded and
 * onError through SettingsLoadedCallback and SettingsNotLoadedCallback.
 */
package com.torsano

import android.app.Application
import android.content.pm.PackageManager
import com.torsano.data.platform.DisabledFeatureStringMapper
import com.torsano.domain.entities.StorytellerEnvironment
import com.torsano.domain.entities.StorytellerError
import com.torsano.domain.entities.StorytellerUserInput

internal class InitializeSdkAction(
    private val companion: Storyteller.Companion,
    private val options: Storyteller.StorytellerEventTrackingOptions,
    private val user: StorytellerUserInput,
    private val userId: String,
    private val onLoaded: () -> Unit,
    private val onError: (StorytellerError) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The cast requires appContext to be the Application object; any other Context throws
        // ClassCastException here.
        val application = Storyteller.appContext as Application

        Storyteller.internalApplicationLifecycleListener.register(application, Storyteller.loggingService)

        val prefs = Storyteller.prefsService.get()

        val context = Storyteller.appContext
        val loggingService = Storyteller.loggingService

        // need to have packageManager (specifically, meta-data)
        val ai =
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
        // metaData is null when the manifest declares no meta-data, so the getString call below
        // throws inside the try and is only logged.
        val metaData = ai.metaData

        try {
            val environmentName = metaData.getString("StorytellerEnvironment")

            // A missing key falls back to PRODUCTION. A name that is not an enum constant makes
            // valueOf throw IllegalArgumentException, which skips saving the environment and only
            // logs the error.
            val environment = environmentName?.let { StorytellerEnvironment.valueOf(it) }
                ?: StorytellerEnvironment.PRODUCTION

            prefs.saveEnvironment(environment)
            loggingService.info("using environment found in metadata: ${prefs.defaultEnvironment()}", "Storyteller")
        } catch (e: Exception) {
            loggingService.error(
                e.localizedMessage ?: "environment not found in metadata",
                e,
                "Storyteller"
            )
        }

        // The options must be stored before the diagnostics block reads them back from companion.
        companion.eventTrackingOptions = options
        val userDiagnostics = Storyteller.setUser(user)
        
        if (Storyteller.enableLogging) {
            val diagnosticsLogger = Storyteller.loggingService
            val eventTrackingOptions = companion.eventTrackingOptions
            // Each disabled feature is mapped to a string and the results are joined, so two
            // features give "A|B"; an empty list joins to a blank string, which becomes "none".
            val disabledFeaturesString = eventTrackingOptions.disabledFunctionalFeatures
                .joinToString(separator = "|", transform = DisabledFeatureStringMapper)
                .ifBlank { "none" }
            val diagnostics = buildString {
                append("initialize diagnostics: ")
                append("enablePersonalization=${eventTrackingOptions.enablePersonalization}, ")
                append("enableStorytellerTracking=${eventTrackingOptions.enableStorytellerTracking}, ")
                append("enableUserActivityTracking=${eventTrackingOptions.enableUserActivityTracking}, ")
                append("enableAdTracking=${eventTrackingOptions.enableAdTracking}, ")
                append("enableFullVideoAnalytics=${eventTrackingOptions.enableFullVideoAnalytics}, ")
                append("enableRemoteViewingStore=${eventTrackingOptions.enableRemoteViewingStore}, ")
                append("disabledFunctionalFeatures=$disabledFeaturesString, ")
                append("initializeUserSource=${if (userDiagnostics.usedDefaultUser) "default" else "passed"}, ")
                append("initializeUserHash=${userDiagnostics.initializeUserHash ?: "null"}, ")
                append("userChanged=${userDiagnostics.userChanged}")
                // The hashed-user pair is appended only when the user changed; otherwise the line
                // ends with userChanged=false.
                if (userDiagnostics.userChanged) {
                    append(", previousHashedUser=${userDiagnostics.previousHashedUser ?: "null"}")
                    append(", currentHashedUser=${userDiagnostics.currentHashedUser ?: "null"}")
                }
            }
            diagnosticsLogger.info(diagnostics, "Storyteller")
        }
        val apiKeyInterceptor = Storyteller.apiKeyInterceptor.get()
        apiKeyInterceptor.apiKey = null
        Storyteller.prefsService.get().setExternalId(userId)
        // The wrappers make Storyteller.settingsLoaded or settingsNotLoaded run first, and those
        // methods receive the caller's callbacks.
        Storyteller.loadSettings(SettingsLoadedCallback(onLoaded), SettingsNotLoadedCallback(onError))
    }
}
