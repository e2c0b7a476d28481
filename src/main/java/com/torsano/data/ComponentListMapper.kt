/*
 * Forwards each upstream list of StoryItem downstream as the list of their stories, keeping order
 * and size.
 */
package com.torsano.data

import kotlinx.coroutines.flow.FlowCollector

class ComponentListMapper(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val values = value as List<StoryItem>
        val unwrapped = values.map { it.story }
        downstream.emit(unwrapped)
    }
}
