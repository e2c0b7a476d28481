/*
 * Builds a ShareSuccessModel from the current clip plus the view model's clip key, feed total,
 * search input, audio permission and analytics params, and hands it to the view model's
 * sharingManager.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.domain.providers.ShareSuccessModel
import kotlinx.coroutines.CoroutineScope

internal class ClipViewedTrackingCoroutine(private val viewModel: ClipTabsViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Without a current clip the call returns and nothing is shared.
        val viewedClip = viewModel.state.value.currentClip ?: return
        viewModel.sharingManager.share(
            ShareSuccessModel(
                clip = viewedClip,
                clipKey = viewModel.clipKey,
                totalFeedSize = viewModel.getFeedTotal(),
                searchInput = viewModel.searchInput,
                isAudioAllowed = viewModel.isAudioAllowed(),
                analyticsParams = viewModel.analyticsParams,
            )
        )
    }
}
