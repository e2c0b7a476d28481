/*
 * Registers the single ClipListRoute destination of the clip navigation graph. invoke builds one
 * ClipDestinationContent from its constructor values, passed on unchanged by name, and every
 * back-stack entry of that destination is drawn through that one object. Each entry still keeps
 * its own remembered state, because that lives in the entry's composition. routeHistory,
 * initialRoute and the MutableStates are shared references, so all entries read and change the
 * same history and UI state.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.torsano.MediaLoadingEvent
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.search.SearchInput

internal class ClipNavGraphBuilder(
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
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // Created anew on every invoke, i.e. every time the graph is built; values captured here
        // stay fixed for that graph until a rebuild calls invoke again.
        val contentLambda = ClipDestinationContent(
            activity = activity,
            handler = handler,
            searchInput = searchInput,
            embeddedState = embeddedState,
            navController = navController,
            openedReason = openedReason,
            showHeader = showHeader,
            theme = theme,
            showSearch = showSearch,
            showBack = showBack,
            analytics = analytics,
            clipHelper = clipHelper,
            onClipSelected = onClipSelected,
            onCategorySelected = onCategorySelected,
            selectionState = selectionState,
            filterState = filterState,
            queryState = queryState,
            routeHistory = routeHistory,
            initialRoute = initialRoute,
            visibleState = visibleState
        )

        // An empty typeMap means every ClipListRoute field must use a type Navigation handles
        // natively. With no deep links, the destination is reached only through navController.
        // The content object is called from a lambda: the Compose compiler gives a class that
        // implements a composable function type no invoke that a function value can reach.
        builder.composable<ClipListRoute>(
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = { entry -> contentLambda(this, entry) }
        )
    }
}
