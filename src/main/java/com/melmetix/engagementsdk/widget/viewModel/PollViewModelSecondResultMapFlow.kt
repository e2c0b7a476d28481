/*
 * Wraps a resource flow so that collectors receive each upstream resource converted to a widget
 * result, and a null resource arrives as null.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.widget.model.MelmeTixWidgetResult
import com.melmetix.engagementsdk.widget.model.Resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PollViewModelSecondResultMapFlow(private val upstream: Flow<Resource?>) : Flow<MelmeTixWidgetResult?> {
    override suspend fun collect(collector: FlowCollector<MelmeTixWidgetResult?>) {
        // Collection is cold: each collect call collects upstream again through a new mapping
        // collector.
        upstream.collect(PollViewModelSecondResultMapCollector(collector))
    }
}
