/*
 * Returns the data source of the story pager view model, reached by casting the fragment's story
 * view model to PagerPageViewModel.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.pager.PagerPageViewModel

internal class StateValueGetter(private val owner: ImagePageFragment) : () -> Any? {
    override fun invoke() = (owner.storyViewModel.value as PagerPageViewModel).storyPagerViewModel
        .dataSource
}
