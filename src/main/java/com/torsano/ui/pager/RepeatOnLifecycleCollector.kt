/*
 * Starts a new PlayerEventCollector each time the owner reaches minState and cancels it when the
 * lifecycle drops below that state; collect suspends until the owner is destroyed.
 */
package com.torsano.ui.pager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnLifecycleCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: StoryFragment,
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(minState) { PlayerEventCollector(fragment).invoke(this) }
    }
}
