/*
 * Stores the arguments of one screen-content call so Compose can replay it later. Each invoke
 * calls AnalyticsEffect again with the same captured route, states, view model, search input and
 * clip key.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.ui.search.SearchInput

// Restart block that re-runs the screen content when its recompose scope is invalidated.
internal class ClipListScreenContent(
    val route: ClipListRoute,
    val clipListState: ClipListUiState,
    val playerState: ClipListScreenState,
    val viewModel: ClipNavigationViewModel,
    val searchInput: SearchInput,
    val clipKey: ClipKey?,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedInSlab: Int) {
        // Sets the lowest bit of the captured flags before updateChangedFlags adjusts them. The
        // changedInSlab argument is never read, so every replay uses the flags captured at
        // construction.
        AnalyticsEffect(
            route,
            clipListState,
            playerState,
            viewModel,
            searchInput,
            clipKey,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
