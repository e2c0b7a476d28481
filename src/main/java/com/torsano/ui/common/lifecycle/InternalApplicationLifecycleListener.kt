/*
 * Keeps one process-wide count of started activities and treats the app as foregrounded while the
 * count is above zero. Only the 0→1 and 1→0 transitions are logged and passed to
 * ApplicationLifecycleRegistry, so listeners hear one event per change. The count only moves once
 * register has added the callbacks; before that, isInForeground stays false.
 */
package com.torsano.ui.common.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.torsano.data.platform.LoggingService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Follows whether the app is in the foreground: it is while at least one of its activities is
 * started.
 */
internal object InternalApplicationLifecycleListener : Application.ActivityLifecycleCallbacks {

    /**
     * Guards against adding the callbacks twice, which would count every start and stop double.
     */
    private val registered = AtomicBoolean(false)
    private val startedActivities = AtomicInteger(0)
    /**
     * Null until the first register call, so the log lines are skipped until then.
     */
    private var loggingService: LoggingService? = null

    val isInForeground: Boolean
        get() = startedActivities.get() > 0

    /**
     * Registers with the application once; later calls only replace the logger.
     */
    fun register(application: Application, loggingService: LoggingService) {
        this.loggingService = loggingService
        if (registered.compareAndSet(false, true)) {
            application.registerActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Only the first started activity flips the state. For example, A starts and then B starts
        // before A stops: the count goes 1 then 2, and there is a single notification.
        if (startedActivities.incrementAndGet() == 1) {
            loggingService?.info("Application moved to foreground", "Storyteller")
            ApplicationLifecycleRegistry.notifyForegrounded()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // When one activity replaces another, Android starts the new one before stopping the old
        // one. The count then goes 1→2→1 without reaching zero, so no background event fires.
        if (startedActivities.decrementAndGet() == 0) {
            loggingService?.info("Application moved to background", "Storyteller")
            ApplicationLifecycleRegistry.notifyBackgrounded()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
