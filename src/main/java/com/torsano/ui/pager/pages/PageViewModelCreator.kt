/*
 * Builds a PollViewModelFactory from the engagement page fragment's model factory and its lazily
 * held values, forcing each lazy on every call.
 */
package com.torsano.ui.pager.pages

import kotlin.jvm.internal.Lambda

class PageViewModelCreator(
  private val owner: EngagementPageFragment,
) : Lambda<PollViewModelFactory>(0), Function0<PollViewModelFactory> {
  override fun invoke(): PollViewModelFactory =
    PollViewModelFactory(
      modelFactory = owner.modelFactory,
      storyId = owner.storyPagerViewModelOwner.value,
      pageId = owner.videoUrl.value,
      storyPageViewModel = owner.storyPagerViewModel.value,
      storytellerDataSource = owner.audioFocusLazy.value,
      dataSourceComponent = owner.engagementLazy.value,
      playbackMode = owner.mediaSessionLazy.value.mode,
      templateLocalizations = owner.storyPagerStateLazy.value,
    )
}
