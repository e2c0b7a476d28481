/*
 * Init callback that updates the view model's UI state through ClipIdReducer unless clip likes are
 * disabled on Storyteller. It then always launches a storage restore in viewModelScope and returns
 * without waiting for it.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.lifecycle.viewModelScope
import com.torsano.Storyteller
import com.torsano.domain.entities.DisabledFeatureChecks
import kotlinx.coroutines.launch

class ClipInitLambda(private val viewModel: ClipViewModel) : () -> Unit {
    override fun invoke() {
        if (!DisabledFeatureChecks.areClipLikesDisabled(Storyteller.Companion)) {
            viewModel.uiState.update(ClipIdReducer(viewModel))
        }
        viewModel.viewModelScope.launch(
            block = { StorageRestorer(viewModel).restore() }
        )
    }
}
