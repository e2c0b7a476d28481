/*
 * Forwards, for each emitted string, whether it equals the fragment's current videoUrl value, so
 * null matches only a null videoUrl.
 */
package com.torsano.ui.pager.pages

import kotlinx.coroutines.flow.FlowCollector

class StoryIdMatchCollector(private val collector: FlowCollector<Boolean>, private val fragment: EngagementPageFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        collector.emit(value == fragment.videoUrl.value)
    }
}
