/*
 * Resets the clip list when the screen is opened. It clears ad tracking, the current and pending
 * clip, and the feed version. It keeps the loaded clips with ads removed, marks loading with the
 * opening reason, and recounts unviewed clips from that stripped feed. Unless a search is active,
 * it then forces a feed reload.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.lifecycle.viewModelScope
import com.torsano.domain.entities.OpenedReason
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ResetClipFeedOnOpen(
    private val viewModel: ClipListViewModel,
) : (OpenedReason) -> Unit {
    override fun invoke(openedReason: OpenedReason) {
        // Cleared before the state update so the reload that follows starts from a clean ad and
        // position state.
        viewModel.feedVersion.intValue = 0
        viewModel.currentClipId = null
        viewModel.disposeAds()
        viewModel.requestedAdIds.clear()
        viewModel.pendingClipId = null

        // Keep the current feed but drop the ad entries from it.
        val currentFeed =
            viewModel.mutableState.value.clipFeed
                ?.let { feed ->
                    feed.copy(
                        clips = feed.clips.filterNot { it.isAd }.toImmutableList(),
                    )
                }

        // A null current feed stays null here, and the unviewed count is computed from that same
        // value.
        viewModel.mutableState.update { state ->
            state.copy(
                clipFeed = currentFeed,
                isLoading = true,
                openedReason = openedReason,
                unViewedClipCount = ClipListViewModel.countUnviewedClips(currentFeed),
            )
        }

        // A search-driven list is not reloaded. It is left showing loading with the ad-free feed.
        if (viewModel.searchInput == null) {
            viewModel.viewModelScope.launch {
                ClipFeedLoadCoroutine(
                    viewModel,
                    forceRefresh = true,
                ).run()
            }
        }
    }
}
