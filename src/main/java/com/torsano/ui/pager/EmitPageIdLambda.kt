package com.torsano.ui.pager

import kotlinx.coroutines.CoroutineScope

/**
 * Emits a page ID into the view model's pending events.
 */
class EmitPageIdLambda (
    private val viewModel: StoryPagerViewModel,
    private val pageId : String
): suspend (CoroutineScope) -> Unit{

    /**
     * This may suspend, since emit is a suspending call on pendingEvents.
     */
    override suspend fun invoke(scope: CoroutineScope){
        viewModel.pendingEvents.emit(pageId)
    }
}
