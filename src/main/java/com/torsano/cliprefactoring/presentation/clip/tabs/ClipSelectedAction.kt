/*
 * Marks the given clip as fully visible in the view model's state, then calls handleAction.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import kotlinx.coroutines.flow.update

internal class ClipSelectedAction(private val viewModel: ClipTabsViewModel) : (ClipModel) -> Unit {

    override fun invoke(clip: ClipModel) {
        viewModel.mutableState.update {
            it.copy(
                isClipFullyVisible = true,
                fullyVisibleClipId = clip.id,
            )
        }
        // StateFlow update is synchronous, so handleAction already sees the new fully visible clip
        // id.
        viewModel.handleAction()
    }
}
