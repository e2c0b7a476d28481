/*
 * Builds a PollViewModel from its constructor values plus three objects fetched from the page
 * components provider on each create call.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.data.StorytellerDataSource
import com.torsano.ui.di.datasource.DataSourceComponent
import com.torsano.ui.pager.StoryPageViewModel

internal class PollViewModelFactory(
    private val provider: PageComponentsProvider,
    private val dataSource: StorytellerDataSource,
    private val storyViewModel: StoryPageViewModel,
    private val storyId: String,
    private val storyTitle: String,
    private val pageId: String,
    private val scope: DataSourceComponent,
    private val extras: Map<String, String>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Requires provider to be a PageComponentsImpl; another implementation makes this cast
        // throw.
        val refs = (provider as PageComponentsImpl).components

        val settings = refs.pageStore.get()
        val player = refs.pageCache.get()
        val preload = refs.pageLoader.get()
        // Arguments are positional: scope precedes pageId here, and the pageStore, pageCache and
        // pageLoader values follow extras in that order.
        val viewModel = PollViewModel(
            dataSource,
            storyViewModel,
            storyId,
            storyTitle,
            scope,
            pageId,
            extras,
            settings,
            player,
            preload,
        )
        return viewModel as T
    }
}
