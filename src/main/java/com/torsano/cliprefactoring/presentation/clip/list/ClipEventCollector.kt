/*
 * Calls the optional callback each time a PlayingStarted value is collected from the flow, and
 * ignores every other ClipHelper value.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.presentation.clip.utils.ClipHelper
import com.torsano.cliprefactoring.presentation.clip.utils.PlayingStarted
import kotlinx.coroutines.flow.FlowCollector

class ClipEventCollector(
    val callback: (() -> Unit)?,
) : FlowCollector<ClipHelper> {

    override suspend fun emit(value: ClipHelper) {
        when (value) {
            PlayingStarted -> {
                callback?.invoke()
            }

            else -> Unit
        }
    }
}
