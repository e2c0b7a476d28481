/*
 * Holds an immutable snapshot of the categories screen: section visibility, search progress and
 * results flags, the resolved theme, and optional settings and search input.
 */
package com.torsano.ui.compose.categories

import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.search.SearchInput

/**
 * The search flags are independent booleans, so nothing here stops hasSearchResults and
 * hasSearchNoSearchResults from both being true.
 */
data class CategoriesUiState(
    val storiesVisible: Boolean,
    val clipsVisible: Boolean,
    val searchInProgress: Boolean,
    val hasSearchResults: Boolean,
    val hasSearchNoSearchResults: Boolean,
    val theme: UiTheme.Theme,
    val settingsTheme: SettingsTheme?,
    val searchInput: SearchInput?,
)
