package com.torsano.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.data.SearchInputHolder
import com.torsano.remote.search.SearchRepository
import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents

/**
 * Builds the [SearchViewModel] of a search screen over the SDK's search repository, starting from
 * the search input its [scope] carries.
 */
internal class ViewModelFactory(
    private val uiThemeResolver: StyledThemeResolver,
    private val scope: SearchInputHolder,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = StorytellerComponents.getStorytellerComponent() as StorytellerComponent
        val repository = component.searchRepositoryProvider.get() as SearchRepository
        return SearchViewModel(repository, scope.searchInput ?: SearchInput.EMPTY) as T
    }
}
