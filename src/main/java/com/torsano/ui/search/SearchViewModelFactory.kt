/*
 * Creates the search view model by wrapping the fragment's suggestions data source in a
 * DragUpdateHandler.
 */
package com.torsano.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class SearchViewModelFactory(private val fragment: SearchFragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val dataSource =
            fragment.suggestionsRemoteDataSource
        // modelClass is not consulted, so the same type is returned for any request.
        return DragUpdateHandler(dataSource) as T
    }
}
