/*
 * Runs the image page's opened-event collection only while the lifecycle owner is at least in the
 * given state.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class LifecycleRepeatCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val fragment: ImagePageFragment2
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels this block when the lifecycle drops below state, restarts it
        // with a new collector on return, and suspends until destroyed.
        owner.repeatOnLifecycle(state) {
            OpenedEventCollector(fragment).invoke(this)
        }
    }
}
