package com.torsano.ui.common.lifecycle

import java.lang.ref.WeakReference

/**
 * Matches the registry entries of [listener], and the entries whose listener is already gone.
 */
internal class ListenerMatcher(
    private val listener: ApplicationLifecycleListener,
) : (WeakReference<ApplicationLifecycleListener>) -> Boolean {
    override fun invoke(reference: WeakReference<ApplicationLifecycleListener>): Boolean {
        val registered = reference.get()
        return registered == null || registered === listener
    }
}
