/*
 * For each Boolean it receives, ignoring its value, this launches a PlaybackSyncLambda in the view
 * model's scope and returns without waiting for it.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchPlaybackSyncLambda(private val viewModel: PageViewModel2) : suspend (Boolean) -> Unit {
    override suspend fun invoke(it: Boolean) {
        viewModel.viewModelScope.launch(block = PlaybackSyncLambda(viewModel))
    }
}
