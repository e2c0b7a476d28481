/*
 * Each call launches a new ClipRetryJob in the view model's scope without waiting, so repeated
 * calls can run jobs at the same time.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RetryAction(
    private val viewModel: ClipViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch(block = ClipRetryJob(viewModel))
    }
}
