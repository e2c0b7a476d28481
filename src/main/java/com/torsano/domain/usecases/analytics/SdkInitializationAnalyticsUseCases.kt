package com.torsano.domain.usecases.analytics

import android.content.Context
import com.torsano.Storyteller
import com.torsano.data.platform.LoggingService
import com.torsano.domain.entities.StorytellerUserActivity

/**
 * Reports the outcome of Storyteller.initialize.
 */
internal class SdkInitializationAnalyticsUseCases(
    private val loggingService: LoggingService,
) {
    /**
     * A successful initialization is passed to the delegate (and the registered modules) as an
     * SDK_INITIALIZED user activity, unless user activity tracking is off. A failed one is only
     * logged.
     */
    fun trackSdkInitialization(context: Context, success: Boolean) {
        if (!success) {
            loggingService.info("SDK initialization failed for ${context.packageName}", "Storyteller")
            return
        }
        if (!Storyteller.enabledOnUserActivityOccurred.get()) {
            return
        }
        Storyteller.storytellerDelegate?.onUserActivityOccurred(
            StorytellerUserActivity.EventType.SDK_INITIALIZED,
            StorytellerUserActivity(),
        )
    }
}
