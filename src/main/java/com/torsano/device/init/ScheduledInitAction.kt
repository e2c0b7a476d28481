package com.torsano.device.init

import android.util.Log
import com.torsano.InitializeSdkAction

/**
 * Wrapper class for a function that initializes part of the app
 */
class ScheduledInitAction internal constructor(
    private val initializer: StorytellerInitializer,
    private val block: InitializeSdkAction
) {

    /**
     * Logs only when the logger is enabled, then runs block in the calling coroutine.
     */
    suspend operator fun invoke() {
        if (initializer.loggingService.isEnabled) {
            Log.i("StorytellerInitializer", "Launching scheduled init")
        }
        block()
    }
}
