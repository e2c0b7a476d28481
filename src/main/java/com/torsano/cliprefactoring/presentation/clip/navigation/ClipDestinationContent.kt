/*
 * Draws one ClipListRoute back-stack entry. It decodes the route and builds its ClipKey. It sorts
 * the visit into Initial, Forward, Backward or Replace against the shared EntryHistory, and that
 * mode drives both analytics and the OpenedReason. Analytics, navigation, embedded-state and
 * back-press effects are then installed, and all state and callbacks are handed to
 * ClipTabsDirection. routeHistory is one mutable list shared by every entry, so the order in which
 * entries compose decides the mode each one gets.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.torsano.MediaLoadingEvent
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.presentation.clip.tabs.ClipTabsDirection
import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.search.SearchInput

internal class ClipDestinationContent(
    private val activity: Activity,
    private val handler: ClipNavigationViewModel,
    private val searchInput: SearchInput?,
    private val embeddedState: StorytellerEmbeddedClipsState?,
    private val navController: NavHostController,
    private val openedReason: OpenedReason,
    private val showHeader: Boolean,
    private val theme: UiTheme.Theme?,
    private val showSearch: Boolean,
    private val showBack: Boolean,
    private val analytics: ClipAnalyticsHolder,
    private val clipHelper: ClipStateHolder,
    private val onClipSelected: (String) -> Unit,
    private val onCategorySelected: (MediaLoadingEvent) -> Unit,
    private val selectionState: MutableState<ClipSelection?>,
    private val filterState: MutableState<Boolean>,
    private val queryState: MutableState<String>,
    private val routeHistory: EntryHistory,
    private val initialRoute: ClipListRoute,
    private val visibleState: MutableState<String?>
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val route = entry.toRoute<ClipListRoute>()
        // The key carries the hosting Activity's hash code as well as collection and category, so
        // it changes with the Activity instance as well as with the route.
        val key = ClipKey(route.collectionId, ClipKey.Type.Default, route.category, activity.hashCode())

        // Works out the navigation direction from the history of visited routes.
        val mode = remember(route) {
            // Kept by remember(route), so recomposing the same entry does not touch the history
            // again. isInitial needs full equality, while the search below matches only
            // collectionId, parentRoute and category.
            val isInitial = route == initialRoute
            val routes = routeHistory.entries
            val index = routes.indexOfFirst {
                it.collectionId == route.collectionId &&
                    it.parentRoute == route.parentRoute &&
                    it.category == route.category
            }
            if (isInitial && routes.isEmpty()) {
                routes.add(route)
                ClipListScreenState.Initial
            } else if (index != -1 && index < routes.lastIndex) {
                // Revisiting an earlier entry: with history [A, B, C] and route A, index 0 <
                // lastIndex 2, so C then B are removed, leaving [A], and the mode is Backward.
                while (routes.size > index + 1) {
                    routes.removeAt(routes.lastIndex)
                }
                ClipListScreenState.Backward
            } else if (index == routes.lastIndex) {
                ClipListScreenState.Replace
            } else {
                // An unmatched route is appended, e.g. [A] becomes [A, D], and counts as Forward.
                routes.add(route)
                ClipListScreenState.Forward
            }
        }

        // Reading selectionState.value here makes this entry recompose, and the effect see the new
        // value, whenever the selection changes.
        AnalyticsEffect(
            route,
            selectionState.value,
            mode,
            handler,
            searchInput,
            key
        )

        // Keyed on Unit, DisposableEffect keeps the ClipListNavigationEffect from the first
        // composition until the entry leaves; the ones built on later recompositions, with newer
        // values, are never run.
        DisposableEffect(
            Unit,
            ClipListNavigationEffect(route, embeddedState, navController, visibleState, handler, key)
        )

        if (embeddedState != null) {
            // Only installed for embedded use; the null check also lets the non-null embeddedState
            // be passed.
            EmbeddedStateEffect(embeddedState, entry, navController, key)
        }

        // BackHandler always calls its latest onBack, so the fresh BackPressHandler built on each
        // recomposition replaces the old one.
        BackHandler(onBack = BackPressHandler(route, embeddedState, activity, analytics, navController))

        // Initial and Replace keep the caller's openedReason; only real moves between categories
        // report a tap reason.
        val reason = when (mode) {
            ClipListScreenState.Initial -> openedReason
            ClipListScreenState.Forward -> OpenedReason.CATEGORY_LIST_TAP
            ClipListScreenState.Backward -> OpenedReason.CATEGORY_BACK_TAP
            ClipListScreenState.Replace -> openedReason
        }

        // Keyed on the state objects, these handlers stay the same instances across
        // recompositions, so ClipTabsDirection receives stable callbacks. ClipNavigator and
        // ClipBackNavigator below are rebuilt each time.
        val selectionHandler = remember(selectionState, key) { SelectionChangeHandler(key, selectionState) }
        val filterHandler = remember(filterState) { FilterChangeHandler(filterState) }
        val clearAction = remember(queryState) { ClearQueryAction(queryState) }

        ClipTabsDirection(
            queryState.value,
            key,
            searchInput,
            showHeader,
            theme,
            reason,
            showSearch,
            showBack,
            analytics,
            clipHelper,
            ClipNavigator(navController),
            ClipBackNavigator(navController, initialRoute, activity, analytics),
            onClipSelected,
            embeddedState,
            onCategorySelected,
            selectionHandler,
            filterHandler,
            clearAction
        )
    }
}
