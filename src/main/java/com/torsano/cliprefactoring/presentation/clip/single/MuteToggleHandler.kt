/*
 * On a toggle, it launches a BookmarkToggleJob unless clip likes are disabled, then applies
 * MuteReducer to the UI state whether or not a job was launched.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.lifecycle.viewModelScope
import com.torsano.Storyteller
import com.torsano.domain.entities.DisabledFeatureChecks
import kotlinx.coroutines.launch

internal class MuteToggleHandler(
    private val viewModel: ClipViewModel
) : (Boolean) -> Unit {

    override fun invoke(isMuted: Boolean) {
        if (!DisabledFeatureChecks.areClipLikesDisabled(Storyteller)) {
            viewModel.viewModelScope.launch(block = BookmarkToggleJob(viewModel, isMuted))
        }
        // launch returns at once, so this update can land before the launched job runs.
        viewModel.uiState.update(MuteReducer(isMuted))
    }
}
