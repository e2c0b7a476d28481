package com.torsano.ui.compose.search

import com.torsano.ui.search.SearchFilter

/**
 * What the user does on the search screen.
 */
internal sealed interface SearchAction {
    data object BackButton : SearchAction
    data object ClearClick : SearchAction
    data object OnSearchFiltersClick : SearchAction
    data class SearchTextChanged(val text: String) : SearchAction
    data class OnSearchTriggered(val noSearchResults: Boolean) : SearchAction
    data class OnFocusChanged(val isFocused: Boolean) : SearchAction

    /** A suggestion was picked: it is searched for at once. */
    data class SuggestionSelected(val searchText: String, val searchSuggestion: String) : SearchAction

    /** A suggestion was copied into the field to go on typing. */
    data class FillInSuggestion(val searchText: String, val searchSuggestion: String) : SearchAction

    /** New filters were chosen. */
    data class FiltersChanged(val filter: SearchFilter) : SearchAction
}
