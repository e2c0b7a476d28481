/*
 * Shows the current suggestions from searchUiState in a lazy column, one SearchSuggestionItem per
 * string. Each item gets a modifier that tracks focus and passes a 2dp primary-colored border to
 * conditional with the focus flag. Every item gets the same searchText and searchEventCallback, so
 * selection handling stays with the caller.
 */
package com.torsano.ui.compose.search.suggestion

import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.torsano.cliprefactoring.presentation.clip.followablecategory.DarkThemeColors
import com.torsano.cliprefactoring.presentation.clip.followablecategory.LightThemeColors
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.conditional
import com.torsano.ui.compose.search.SearchAction
import com.torsano.ui.compose.search.SearchUiState

@Composable
internal fun SuggestionsList(
    searchUiState: SearchUiState,
    theme: UiTheme.Theme,
    searchEventCallback: (SearchAction) -> Unit,
) {
    LazyColumn {
        // The focus flag is remembered per item. It counts as focused when the item itself or
        // anything inside it, such as the clickable row, holds focus.
        items(searchUiState.suggestions) { suggestion ->
            val isItemFocused = remember { mutableStateOf(false) }
            // Outlines the item while it is focused
            val lazyItemModifierChain = Modifier
                .animateItem()
                .onFocusChanged { focusState ->
                    isItemFocused.value = focusState.isFocused || focusState.hasFocus
                }.conditional(isItemFocused.value) {
                    border(width = 2.dp, color = Color(run {
                        // This makes the same dark or light color choice that the suggestion row
                        // uses for its text.
                        val primaryColor: Int = if (theme.isDark()) DarkThemeColors.color(theme) else LightThemeColors.color(theme)
                        primaryColor
                    }))
                }

            SearchSuggestionItem(
                theme = theme,
                suggestion = suggestion,
                modifier = lazyItemModifierChain,
                searchEventCallback = searchEventCallback,
                searchText = searchUiState.searchText
            )
        }
    }
}
