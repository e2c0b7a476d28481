/*
 * Runs FlashStateLambda as a coroutine in viewModelScope, so it stops when the view model is
 * cleared.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal class ViewModelLaunchLambda(private val viewModel: ClipTabsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(block = FlashStateLambda(viewModel))
    }
}
