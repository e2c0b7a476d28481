/*
 * Adds a helper that runs a one-shot action after a Duration on the executor, passing the delay in
 * milliseconds.
 */
package com.pubnub.extension

import java.time.Duration
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * toMillis truncates, so a delay of 1500 microseconds runs after 1 ms.
 */
internal fun ScheduledExecutorService.scheduleWithDelay(delay: Duration, action: () -> Unit): ScheduledFuture<*> =
    this.schedule(action, delay.toMillis(), TimeUnit.MILLISECONDS)
