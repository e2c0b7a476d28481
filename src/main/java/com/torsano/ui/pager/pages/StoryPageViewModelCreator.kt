/*
 * Builds the banner ad page's view model from the fragment's factory, data source, story view
 * model, scope, story and page ids, and analytics context.
 */
package com.torsano.ui.pager.pages

internal class StoryPageViewModelCreator(private val owner: BannerAdPageFragment): () -> StoryPageViewModelImpl {
    override fun invoke(): StoryPageViewModelImpl {
        // owner is BannerAdPageFragment
        return StoryPageViewModelImpl(
            owner.viewModelFactory,
            owner.dataSource,
            owner.storyViewModel,
            owner.scope,
            owner.storyId,
            owner.pageId,
            owner.analyticsContext
        )
    }
}
