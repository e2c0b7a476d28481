/*
 * When Coil loads an image, this emits the poll page's id from the story pager view model's scope
 * and then marks that page view model as interacting.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.viewModelScope
import coil.request.SuccessResult
import com.torsano.ui.pager.EmitPageIdLambda
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class CoilSuccessHandler(private val fragment: EngagementPageFragment) :
    (SuccessResult) -> Unit {
    override fun invoke(res: SuccessResult) {
        fragment.storyPagerViewModel.run {
            val pageId = (fragment.pollViewModel.value as StoryPageViewModel).pageId
            // UNDISPATCHED runs the emit lambda on the calling thread until its first suspension,
            // so the emit starts before isInteracting is set below.
            viewModelScope.launch(start = CoroutineStart.UNDISPATCHED, block = EmitPageIdLambda(this@run, pageId))
        }
        (fragment.pollViewModel.value as StoryPageViewModel).isInteracting.value = true
    }
}
