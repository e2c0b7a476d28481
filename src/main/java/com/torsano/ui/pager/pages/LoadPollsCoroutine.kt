/*
 * Loads the page of every poll option in parallel within the given scope and waits for all of
 * them. It then shows the ad and emits the list of loaded pages, nulls included, as the pending
 * action.
 */
package com.torsano.ui.pager.pages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class LoadPollsCoroutine(private val fragment: EngagementPageFragment) : suspend CoroutineScope.() -> Unit {
    /**
     * If any load throws, awaitAll rethrows and neither flow receives a value; with no options it
     * emits an empty list.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.pollViewModel.value as StoryPageViewModel).poll.options.map { it.id to it.pageId }
            .map { (_, pageId) ->
                scope.async { LoadPageContentCoroutine(fragment, pageId).invoke() }
            }.awaitAll()
            .let {
                (fragment.pollViewModel.value as StoryPageViewModel).isAdVisible.emit(true)
                (fragment.pollViewModel.value as StoryPageViewModel).pendingAction.emit(it)
            }
    }
}
