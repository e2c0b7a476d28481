/*
 * On tap, reloads the story when its ad page is visible; otherwise opens the page repository with
 * the TAP reason.
 */
package com.torsano.ui.pager

import com.torsano.domain.entities.OpenedReason

class TapToggleAction(private val pagerFragment: StoryFragment) : () -> Unit {
  override fun invoke() {
    if (pagerFragment.storyViewModel.value.isAdPageVisible) {
      pagerFragment.storyViewModel.value.reload()
    } else {
      pagerFragment.storyViewModel.value.pageRepository.open(OpenedReason.TAP)
    }
  }
}
