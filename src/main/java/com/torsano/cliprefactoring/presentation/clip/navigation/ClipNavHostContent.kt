/*
 * Hosts the clip NavHost whose start destination is initialRoute. It builds a ClipNavGraphBuilder
 * from its own fields and lets the NavHost run it to register the ClipListRoute destination.
 * Forward moves slide toward the start, and pops slide the other way. Several fields reach the
 * graph under other names, so following a value from here into ClipDestinationContent means
 * following those renames.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.torsano.MediaLoadingEvent
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.conditional
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.search.SearchInput
import com.torsano.ui.util.ActionDispatcher

internal class ClipNavHostContent(
    private val showTopBar: Boolean,
    private val navController: NavHostController,
    private val initialRoute: ClipListRoute,
    private val textState: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
    private val utilHelper: ActionDispatcher?,
    private val activity: Activity,
    private val handler: ClipNavigationViewModel,
    private val searchInput: SearchInput?,
    private val embeddedState: StorytellerEmbeddedClipsState?,
    private val openedReason: OpenedReason,
    private val showHeader: Boolean,
    private val theme: UiTheme.Theme?,
    private val showBottomBar: Boolean,
    private val showFilters: Boolean,
    private val uiModel: ClipAnalyticsHolder,
    private val clipHelper: ClipStateHolder,
    private val onClipSelected: (String) -> Unit,
    private val onCategorySelected: (MediaLoadingEvent) -> Unit,
    private val categoryState: MutableState<ClipSelection?>,
    private val visibleState: MutableState<String>,
    private val routeHistory: EntryHistory,
    private val sheetState: MutableState<String?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // FocusTargetModifier is built from the same textState that is later given to the graph as
        // filterState; showTopBar is what Modifier.conditional receives to decide on it.
        val resolvedModifier = Modifier.conditional(showTopBar, FocusTargetModifier(textState, focusRequester, utilHelper))

        // Renames on the way in: showBottomBar becomes showSearch, showFilters becomes showBack,
        // uiModel becomes analytics, categoryState becomes selectionState, and textState becomes
        // filterState. Likewise visibleState becomes queryState and sheetState becomes
        // visibleState, so a field name here and there can refer to different states.
        val graphBuilder = ClipNavGraphBuilder(
            activity = activity,
            handler = handler,
            searchInput = searchInput,
            embeddedState = embeddedState,
            navController = navController,
            openedReason = openedReason,
            showHeader = showHeader,
            theme = theme,
            showSearch = showBottomBar,
            showBack = showFilters,
            analytics = uiModel,
            clipHelper = clipHelper,
            onClipSelected = onClipSelected,
            onCategorySelected = onCategorySelected,
            selectionState = categoryState,
            filterState = textState,
            queryState = visibleState,
            routeHistory = routeHistory,
            initialRoute = initialRoute,
            visibleState = sheetState
        )

        // initialRoute is also what ClipDestinationContent compares against to detect the Initial
        // mode. The enter and exit transitions apply to navigate calls, and popEnter and popExit
        // to pops.
        NavHost(
            navController = navController,
            startDestination = initialRoute,
            modifier = resolvedModifier,
            enterTransition = SlideInFromEndTransition,
            exitTransition = SlideOutToStartTransition,
            popEnterTransition = SlideInFromStartTransition,
            popExitTransition = SlideOutToEndTransition,
            builder = graphBuilder
        )
    }
}
