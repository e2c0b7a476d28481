package com.torsano.ui.common.lifecycle

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listeners InternalApplicationLifecycleListener notifies. Held weakly, so a registered
 * listener is not kept alive by the registry.
 */
internal object ApplicationLifecycleRegistry {
    val listeners: MutableList<WeakReference<ApplicationLifecycleListener>> = CopyOnWriteArrayList()

    fun notifyForegrounded() {
        listeners.forEach { it.get()?.onAppForegrounded() }
        listeners.removeAll { it.get() == null }
    }

    fun notifyBackgrounded() {
        listeners.forEach { it.get()?.onAppBackgrounded() }
        listeners.removeAll { it.get() == null }
    }
}
