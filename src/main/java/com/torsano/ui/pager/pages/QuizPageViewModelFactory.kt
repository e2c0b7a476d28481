/*
 * Builds the view model of one quiz page from the page's ids, playback mode, data source and story
 * view model. Its settings and player come from the page repository's dependencies, so the
 * repository must be a PageRepositoryImpl.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.data.StorytellerDataSource
import com.torsano.data.settings.SettingsRepository
import com.torsano.ui.customviews.BasePlayer
import com.torsano.ui.di.datasource.DataSourceComponent
import com.torsano.ui.pager.StoryPageViewModel

internal class QuizPageViewModelFactory(
    private val repository: PageRepository,
    private val playbackMode: String,
    private val dataSource: StorytellerDataSource,
    private val storyViewModel: StoryPageViewModel,
    private val storyId: String,
    private val pageId: String,
    private val scope: DataSourceComponent,
    private val analyticsContext: Map<String, Any>?,
) : ViewModelProvider.Factory {

    /**
     * Always builds a QuizPageViewModel, whatever modelClass requests. The settings and the
     * shared player are fetched anew on each create.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Requires a PageRepositoryImpl; any other repository throws ClassCastException.
        val refs = (repository as PageRepositoryImpl).dependencies
        // Both casts are unchecked against the providers' types: pageStore must yield a
        // SettingsRepository and pageCache a BasePlayer, or a ClassCastException follows.
        val settings = refs.pageStore.get() as SettingsRepository
        val player = refs.pageCache.get() as BasePlayer
        // Arguments are passed by position, so their order must match QuizPageViewModel's
        // constructor.
        return QuizPageViewModel(
            playbackMode,
            dataSource,
            storyViewModel,
            storyId,
            pageId,
            scope,
            analyticsContext,
            player,
            settings,
        ) as T
    }
}
