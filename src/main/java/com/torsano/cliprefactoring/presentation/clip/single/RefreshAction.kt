/*
 * Launches a ClipShareTracker block in the view model's scope and returns at once; the coroutine
 * is cancelled with that scope.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RefreshAction(
    private val viewModel: ClipViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch(block = ClipShareTracker(viewModel))
    }
}
