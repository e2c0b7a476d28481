/*
 * Builds a VideoViewModelFactory from the owner fragment's model factory and its value holders,
 * read when invoke runs rather than when the creator is made.
 */
package com.torsano.ui.pager.pages

internal class StoryPageCreator(
    private val owner: ImagePageFragment2
) : () -> VideoViewModelFactory {
    override fun invoke(): VideoViewModelFactory {
        val factory = owner.modelFactory
        val dataSource = owner.dataSource.value
        val storyViewModel = owner.storyViewModel.value
        val storyId = owner.storyId.value
        val pageId = owner.pageId.value
        val scope = owner.dataSourceComponent.value
        val extras = owner.extras.value

        // Each call returns a new factory instance.
        return VideoViewModelFactory(
            factory ,
            dataSource,
            storyViewModel,
            storyId,
            pageId,
            scope,
            extras,
        )
    }
}
