/*
 * Dismisses the widget after a timeout. `dismiss` launches a coroutine in the receiver scope that
 * runs `dismissAfterTimeout`. That function suspends for `parseDuration` of the timeout string and
 * then calls `dismissWidget` with `TIMEOUT`. Cancelling the returned Job before the delay ends
 * stops the dismissal.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.DismissAction
import com.melmetix.widget.parseDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
 Dismisses the widget once the parsed timeout has elapsed.
 */
fun CoroutineScope.dismiss(
    widgetInteractionTimeout: String,
    viewModel: NumberPredictionViewModel
) =
    launch {
        dismissAfterTimeout(
            widgetInteractionTimeout,
            viewModel
        )
    }

internal suspend fun dismissAfterTimeout(widgetInteractionTimeout: String, viewModel: NumberPredictionViewModel) {
    // The dismissal runs only if the delay completes without the coroutine being cancelled.
    delay(parseDuration(widgetInteractionTimeout))
    viewModel.dismissWidget(DismissAction.TIMEOUT)
}
