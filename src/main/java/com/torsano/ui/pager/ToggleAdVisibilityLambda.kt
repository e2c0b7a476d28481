/*
 * Marks the ad as visible in the shared Compose state, then launches SetAdVisibilityLambda in the
 * story view model's scope.
 */
package com.torsano.ui.pager

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ToggleAdVisibilityLambda(
    private val holder: StoryFragment,
    private val visibilityState: MutableState<Boolean>
) {
    operator fun invoke() {
        visibilityState.value = true
        val viewModel = holder.storyViewModel.value
        // This value is always true, because it is read right after being set.
        val isVisible = visibilityState.value
        viewModel.viewModelScope.launch(block = SetAdVisibilityLambda(viewModel, isVisible))
    }
}
