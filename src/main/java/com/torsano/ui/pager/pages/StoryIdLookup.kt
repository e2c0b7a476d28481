/*
 * Returns the id of the story held by the fragment's story pager view model.
 */
package com.torsano.ui.pager.pages

internal class StoryIdLookup(private val owner: ImagePageFragment2): () -> String {
    override fun invoke(): String = owner.storyPagerViewModel.value.story.id
}
