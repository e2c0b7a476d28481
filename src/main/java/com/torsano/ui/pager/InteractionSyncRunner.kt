/*
 * Runs InteractionSyncWork on the IO dispatcher and suspends the caller until it completes.
 */
package com.torsano.ui.pager

import com.torsano.domain.usecases.interactions.InteractionSyncWork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InteractionSyncRunner(private val viewModel: StoryPagerViewModel) {
    suspend fun run() {
        // Read before withContext, so this value is obtained on the caller's dispatcher.
        val useCase = viewModel.themeLazy.value
        withContext(Dispatchers.IO) {
            InteractionSyncWork(useCase).run()
        }
    }
}
