package com.torsano.ui.common.lifecycle

/**
 * A listener that only acts when the app comes back to the foreground.
 */
internal class ForegroundLifecycleListener(
    private val onForegrounded: () -> Unit,
) : ApplicationLifecycleListener {
    override fun onAppForegrounded() = onForegrounded()

    override fun onAppBackgrounded() = Unit
}
