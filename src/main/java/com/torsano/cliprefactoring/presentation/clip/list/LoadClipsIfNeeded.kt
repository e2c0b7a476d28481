/*
 * Starts a non-forced feed load in the view model's scope, but only when no search input is set.
 * When a search is set, calling it does nothing.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LoadClipsIfNeeded(
    private val viewModel: ClipListViewModel,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.searchInput == null) {
            viewModel.viewModelScope.launch {
                ClipFeedLoadCoroutine(
                    viewModel,
                    forceRefresh = false,
                ).run()
            }
        }
    }
}
