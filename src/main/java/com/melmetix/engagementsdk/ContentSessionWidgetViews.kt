/*
 * Collects the current widget view flow and logs each widget, suspending until the flow completes.
 */
package com.melmetix.engagementsdk

import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope

internal suspend fun ContentSession.collectWidgetViews() {
    currentWidgetViewFlow.collect {
        log(CoroutineScope::class.java, LogLevel.Debug) { "Recieved Widget $it" }
    }
}
