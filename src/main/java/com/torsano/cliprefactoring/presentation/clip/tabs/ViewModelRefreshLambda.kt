/*
 * Launches FlashStateLambda in viewModelScope, so it is cancelled once the view model is cleared.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal class ViewModelRefreshLambda(private val viewModel: ClipTabsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(block = FlashStateLambda(viewModel))
    }
}
