/*
 * Cancels any job stored on the view model, then launches a new progress job in the view model
 * scope only when the flag is true, so at most one job started here runs at a time.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class JobToggleSuspendLambda(private val viewModel: PageViewModel2) {

    operator fun invoke(pausedOrSkipped: Boolean) {
        viewModel.activeJob?.cancel()
        if (pausedOrSkipped) {
            viewModel.activeJob = viewModel.viewModelScope.launch {
                progressJob(viewModel)
            }
        }
    }
}
