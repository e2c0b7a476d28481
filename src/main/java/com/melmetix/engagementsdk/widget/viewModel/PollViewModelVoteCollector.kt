/*
 * Calls vote on the poll view model once for each non-null string emitted, and ignores null
 * emissions.
 */
package com.melmetix.engagementsdk.widget.viewModel

import kotlinx.coroutines.flow.FlowCollector

internal class PollViewModelVoteCollector(private val model: PollViewModel) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value != null) {
            model.vote()
        }
    }
}
