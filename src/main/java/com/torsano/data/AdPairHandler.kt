/*
 * Unpacks a page and ad pair and runs that page's ad load on the view model's dispatcher, wrapped
 * in ViewModelBlockCoroutine, suspending until it returns.
 */
package com.torsano.data

import com.torsano.domain.ads.entities.Ad
import com.torsano.domain.entities.pages.Page
import kotlinx.coroutines.withContext

class AdPairHandler(
    private val viewModel: StorytellerViewModel,
    private val pair: Pair<Page, Ad>
) {
    suspend fun handle() {

        val (page, adRequest) = pair

        withContext(
            viewModel.dispatcher,
            ViewModelBlockCoroutine(viewModel, AdLoadCoroutine(viewModel, adRequest, page)::run)
        )
    }
}
