package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.widget.model.MelmeTixWidgetResult
import com.melmetix.engagementsdk.widget.model.Resource

import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream resource to its widget result before passing it downstream.
class PollViewModelSecondResultMapCollector(
    private val collector: FlowCollector<MelmeTixWidgetResult?>
) : FlowCollector<Resource?> {
    override suspend fun emit(value: Resource?) {
        // A null resource is passed downstream as a null result, so no emission is skipped.
        val result = value?.toMelmeTixWidgetResult()
        collector.emit(result)
    }
}
