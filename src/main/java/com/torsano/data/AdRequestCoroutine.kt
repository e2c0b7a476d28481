/*
 * Runs AdRetryCoroutine for one ad on the view model's dispatcher, wrapped in
 * ViewModelBlockCoroutine, suspending until it returns.
 */
package com.torsano.data

import com.torsano.domain.ads.entities.Ad
import kotlinx.coroutines.withContext

class AdRequestCoroutine(
    private val viewModel: StorytellerViewModel,
    private val pair: Ad
) {
    suspend fun run() {
        withContext(
            viewModel.dispatcher,
            ViewModelBlockCoroutine(viewModel, AdRetryCoroutine(viewModel, pair)::run)
        )
    }
}
