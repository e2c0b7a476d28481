package com.torsano.domain.usecases.analytics

/**
 * How long an item has been watched: accumulatedMs of earlier runs, plus the time since
 * startTimeMs while isRunning.
 */
class DurationViewedManager {
    var isRunning: Boolean = false
    var startTimeMs: Long = 0L
    var accumulatedMs: Long = 0L
}
