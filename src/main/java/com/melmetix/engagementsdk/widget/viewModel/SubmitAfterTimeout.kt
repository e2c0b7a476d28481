/*
 * Submits the vote and shows results after a timeout. `submitAfter` launches `submitAfterTimeout`
 * in the receiver scope. That function waits `parseDuration` of the timeout and submits the given
 * votes only if the view model reports no vote submitted yet. It then moves to the results state.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.core.data.models.NumberPredictionVotes
import com.melmetix.widget.parseDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
 Once the parsed timeout has elapsed, submits the selected votes if not already submitted and shows the results.
 */
fun CoroutineScope.submitAfter(
    widgetInteractionTimeout: String,
    viewModel: NumberPredictionViewModel,
    selectedUserVotes : List<NumberPredictionVotes>
) =
    launch {
        submitAfterTimeout(
            widgetInteractionTimeout,
            viewModel,selectedUserVotes
        )
    }

internal suspend fun submitAfterTimeout(widgetInteractionTimeout: String, viewModel: NumberPredictionViewModel,selectedUserVotes : List<NumberPredictionVotes>) {
    delay(parseDuration(widgetInteractionTimeout))
    // This check prevents a second submission when the user already submitted before the timeout.
    if (!viewModel.isVoteSubmitted) {
        viewModel.lockInteractionAndSubmitVote(selectedUserVotes)
    }
    // Runs whether or not a submission happened here, and after any submission.
    viewModel.resultsState()
}
