package com.torsano.ui.common.lifecycle

/**
 * Told when the app moves between foreground and background (see ApplicationLifecycleRegistry).
 */
internal interface ApplicationLifecycleListener {
    fun onAppForegrounded()

    fun onAppBackgrounded()
}
