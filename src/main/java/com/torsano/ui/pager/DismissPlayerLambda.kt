/*
 * A function object that calls the story view model's shareStory with false each time it is
 * invoked.
 */
package com.torsano.ui.pager

internal class DismissPlayerLambda(private val fragment: StoryFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.storyViewModel.value as BaseStoryPagerViewModel
        viewModel.shareStory(false)
    }
}
