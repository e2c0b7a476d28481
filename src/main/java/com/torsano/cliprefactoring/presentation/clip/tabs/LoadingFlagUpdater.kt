/*
 * Callback that stores the Boolean it receives as isFeedEmpty in the view model's state and leaves
 * the other fields unchanged.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import kotlinx.coroutines.flow.update

internal class LoadingFlagUpdater(private val viewModel: ClipTabsViewModel) : (Boolean) -> Unit {

    override fun invoke(isEmpty: Boolean) {
        viewModel.mutableState.update { it.copy(isFeedEmpty = isEmpty) }
    }
}
