/*
 * Builds a StoryPageViewModelImpl for the native ad fragment from its view model factory and pager
 * view model. It also passes lazily held values, forcing each lazy on every call.
 */
package com.torsano.ui.pager.pages

import kotlin.jvm.internal.Lambda

class ViewModelCreator(
  private val fragment: NativeAdFragment,
) : Lambda<StoryPageViewModelImpl>(0), Function0<StoryPageViewModelImpl> {
  override fun invoke(): StoryPageViewModelImpl =
    StoryPageViewModelImpl(
      viewModelFactory = fragment.viewModelFactory,
      storytellerDataSource = fragment.dataSourceLazy.value,
      storyPageViewModel = fragment.getPagerViewModel(),
      storyId = fragment.storyIdLazy.value,
      pageId = fragment.pageId.value,
      dataSourceComponent = fragment.dataSourceComponentLazy.value,
      templateLocalizations = fragment.analyticsContextLazy.value,
    )
}
