package com.torsano.ui.pager.pages

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the option vote counts, plus one for the locally picked option.
 */
class VoteCountFlowCollector(
    private val counts: FlowCollector<List<Int>>,
    private val viewModel: StoryPageViewModel
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Works on a copy, so the options' own counts are never changed.
        val voteCounts = viewModel.pollOptions.map { option -> option.voteCount }
            .toMutableList()
        // The emitted index is the option picked locally; count it on top of the known votes.
        if (value != null) {
            // The index must be within pollOptions; e.g. counts [3, 5] with index 1 emit [3, 6].
            voteCounts[value] = voteCounts[value] + 1
        }
        counts.emit(voteCounts.toList())
    }
}
