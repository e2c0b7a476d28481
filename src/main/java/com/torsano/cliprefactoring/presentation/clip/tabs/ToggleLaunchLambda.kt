/*
 * As a no-argument function, it launches ReopenFollowableCoroutine when autoPlay is true or
 * LoadClipStateLambda when false, in viewModelScope, without waiting.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ToggleLaunchLambda(
    private val viewModel: ClipTabsViewModel,
) : () -> Unit {
    override fun invoke() {
        when (viewModel.autoPlay) {
            true -> viewModel.viewModelScope.launch { ReopenFollowableCoroutine(viewModel).invoke() }
            false -> viewModel.viewModelScope.launch { LoadClipStateLambda(viewModel).invoke() }
        }
    }
}
