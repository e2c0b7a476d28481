/*
 * Pushes a loaded clip feed into the view model's state and clears its loading, error and refresh
 * flags, then calls reinsertAds once the state holds the new feed.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import kotlinx.coroutines.flow.update

suspend fun ClipFeedLoader(clipFeed: ClipFeedModel?, viewModel: ClipListViewModel){
     // A null feed changes nothing at all.
     clipFeed?.let { clipFeed ->
         viewModel.clipAnalyticsHolder.isLoading.value = false
         viewModel.mutableState.update {
            it.copy(
                clipFeed = clipFeed,
                isLoading = false,
                isError = false,
                isRefreshing = false,
                settingsTheme = clipFeed.theme ?: viewModel.settingsThemeProvider.getTheme(),
                unViewedClipCount = viewModel.countUnviewedClips(clipFeed)
            )
         }
         viewModel.reinsertAds(null)

     }
}
