/*
 * Composable wrapper that holds ClipNavHost's arguments as fields and, when invoked, draws
 * ClipNavHost with them, so the screen can be passed around as a plain composable value.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.search.SearchInput

class ClipScreenContent(
    private val categoryName: String,
    private val searchQuery: String,
    private val searchInput: SearchInput,
    private val title: String,
    private val embeddedState: StorytellerEmbeddedClipsState?,
    private val openedReason: OpenedReason,
    private val navController: NavHostController,
    private val onClipClick: (ClipKey) -> Unit,
    private val onCategoryClick: (String) -> Unit,
    private val onBackClick: (Any?) -> Unit,
    private val isEmbedded: Boolean,
    private val theme: UiTheme.Theme,
    private val showSearch: Boolean,
    private val showFilters: Boolean,
    private val navArguments: Map<String, Any?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments go by position, so this order must match ClipNavHost's parameters. Swapping
        // any of the String fields (categoryName, searchQuery, title) or the Boolean ones
        // (isEmbedded, showSearch, showFilters) would still compile.
        ClipNavHost(
            categoryName,
            searchQuery,
            searchInput,
            title,
            embeddedState,
            openedReason,
            navController,
            onClipClick,
            onCategoryClick,
            onBackClick,
            isEmbedded,
            theme,
            showSearch,
            showFilters,
            navArguments
        )
    }
}
