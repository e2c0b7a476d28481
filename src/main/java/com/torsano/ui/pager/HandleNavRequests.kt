/*
 * Applies one navigation request to the story pager: it may switch the current story and scroll
 * the pager to it, finish the screen, or start a refresh. The view model is read first, then the
 * target page index is looked up in the adapter's data, and that index decides whether close and
 * end-of-stories handling runs or the request is only logged.
 */
package com.torsano.ui.pager

import androidx.lifecycle.viewModelScope
import com.torsano.data.ClipDefaults
import com.torsano.data.CloseNavRequest
import com.torsano.data.EndOfStoriesNavRequest
import com.torsano.data.NavRequest
import kotlinx.coroutines.launch

internal class HandleNavRequests(private val activity: StoryPagerActivity) {

  internal suspend operator fun invoke(navRequest: NavRequest) {
    val viewModel = activity.viewModel.value
    // i is null for requests that are not ClipDefaults, -1 when the story is absent from the
    // adapter data, and otherwise the story's page index.
    val i = when (navRequest) {
      is ClipDefaults -> {
        // The current story is set before the lookup, so it changes even if the lookup then fails.
        if (!navRequest.keepCurrentStory) {
          viewModel.currentStory.value = navRequest.story
        }
        (activity.pagerAdapter as? StoryPagerAdapter)?.data?.indexOf(navRequest.story)
          ?: error("storyPagerAdapter.data is null")
      }
      else -> {
        null
      }
    }

    if (i != null && i != -1) {
      activity.binding.pager.setCurrentItem(i, navRequest.smoothScroll())
    }

    // Runs for non-story requests (null) and for stories found in the adapter; only a story
    // missing from the adapter (-1) falls through to logging.
    if (i == null || i != -1) {
      when {
        navRequest is CloseNavRequest -> viewModel.onRequestFinish(true, null, reason = null)
        navRequest is EndOfStoriesNavRequest -> when (navRequest.shouldClose) {
          true -> viewModel.onRequestFinish(true, null, reason = null)
          else -> viewModel.viewModelScope.launch {
            RefreshEmitCoroutine(viewModel).invoke()
          }
        }
      }
    } else {
      activity.loggingService.log("StoryPagerActivity: storyChangeRequestFlow idx is $i, changeRequest is $navRequest", "Storyteller")
    }
  }
}
