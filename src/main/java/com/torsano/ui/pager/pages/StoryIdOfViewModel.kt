/*
 * Returns the id of the story held by the banner fragment's story view model.
 */
package com.torsano.ui.pager.pages

internal class StoryIdOfViewModel(private val owner: BannerAdPageFragment): () -> String {
    override fun invoke(): String = owner.storyViewModel.story.id
}
