/*
 * Holds the lifecycle owner and logger that init actions use, plus a nullable initialization job.
 */
package com.torsano.device.init

import androidx.lifecycle.LifecycleOwner
import com.torsano.data.platform.LogcatLogger
import kotlinx.coroutines.Job

class StorytellerInitializer internal constructor(
    internal val lifecycleOwner: LifecycleOwner,
    internal val loggingService: LogcatLogger,
) {
    internal var initJob: Job? = null

    companion object
}
