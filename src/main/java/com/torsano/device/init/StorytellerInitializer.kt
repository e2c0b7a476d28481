package com.torsano.device.init

import androidx.lifecycle.LifecycleOwner
import com.torsano.data.platform.LogcatLogger
import kotlinx.coroutines.Job

/**
 * Carries the logger that ScheduledInitAction checks before it logs anything.
 */
class StorytellerInitializer(
    private val processLifecycleOwner: LifecycleOwner,
    internal val loggingService: LogcatLogger,
) {
    private var job: Job? = null

    companion object
}
