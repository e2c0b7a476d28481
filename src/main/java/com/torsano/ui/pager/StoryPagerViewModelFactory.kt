/*
 * Builds a StoryPagerViewModel by combining the story context passed to the constructor with five
 * services pulled from the view-model component's providers. The component must be a
 * ViewModelComponentImpl, or the cast throws ClassCastException. modelClass is never consulted, so
 * create returns a StoryPagerViewModel whatever type is requested.
 */
package com.torsano.ui.pager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.data.SearchInputHolder
import com.torsano.data.StorytellerDataSource
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.ui.di.datasource.DataSourceComponent

internal class StoryPagerViewModelFactory(
    private val viewModelComponent: ViewModelComponent,
    private val dataSource: StorytellerDataSource,
    private val searchInput: SearchInputHolder,
    private val dataSourceComponent: DataSourceComponent,
    private val playbackMode: PlaybackMode,
    private val openedReason: OpenedReason,
    private val extras: Map<String, String>,
) : ViewModelProvider.Factory {

    /**
     * Suppression is required because the concrete StoryPagerViewModel is returned as the generic
     * T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Every provider's get() is called once per create, so each new view model gets its own
        // lookup for every service.
        val providers = (viewModelComponent as ViewModelComponentImpl).providers
        return StoryPagerViewModel(
            dataSource = dataSource,
            searchInput = searchInput,
            dataSourceComponent = dataSourceComponent,
            playbackMode = playbackMode,
            openedReason = openedReason,
            extras = extras,
            interactionService = providers.interactionServiceProvider.get(),
            screenEventBus = providers.screenEventBusProvider.get(),
            screenDismissManager = providers.screenDismissManagerProvider.get(),
            audioController = providers.audioControllerProvider.get(),
            audioFocusController = providers.audioFocusManagerProvider.get(),
        ) as T
    }
}
