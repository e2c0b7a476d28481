/*
 * Builds a StoryViewModelFactory from the fragment's state and forces the playbackMode and
 * dataSourceLazy values at the moment of invocation.
 */
package com.torsano.ui.pager

internal class StoryViewModelCreator(private val fragment: StoryFragment) : () -> StoryViewModelFactory {
    override fun invoke(): StoryViewModelFactory = StoryViewModelFactory(
        fragment.storyViewModelFactory,
        fragment.storyId,
        fragment.storyPagerViewModel,
        fragment.playbackMode.value,
        fragment.dataSourceLazy.value,
    )
}
