/*
 * A composable entry point that takes all the host's state for the clip screens and passes it on
 * unchanged. That state includes the nav controller, the initial route, the shared MutableStates
 * for the animation selection, opened image and embedded category, and the screen and loading
 * callbacks. It keeps no state of its own, so the caller owns each MutableState and how long it
 * lives.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavHostController
import com.torsano.MediaLoadingEvent
import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.search.SearchInput
import com.torsano.ui.util.ActionDispatcher

/**
 * The clip screens under the host: a nav host whose single destination is the clip list route.
 */
@Composable
internal fun ClipListScreenContent(
    isInspectMode: Boolean,
    controller: NavHostController,
    initialRoute: ClipListRoute,
    hasJustMadeApiCall: MutableState<Boolean>,
    focusRequester: FocusRequester,
    inspectModeActionDispatcher: ActionDispatcher?,
    context: Activity,
    viewModel: ClipNavigationViewModel,
    searchInput: SearchInput?,
    embeddedState: StorytellerEmbeddedClipsState?,
    openedReason: OpenedReason,
    useReadMore: Boolean,
    theme: UiTheme.Theme?,
    isEmbedded: Boolean,
    shouldExpandOnViewAll: Boolean,
    analyticsHolder: ClipAnalyticsHolder,
    clipStateHolder: ClipStateHolder,
    onScreenChange: (String) -> Unit,
    onProgressChange: (MediaLoadingEvent) -> Unit,
    animationScope: MutableState<ClipSelection?>,
    openedImageIdState: MutableState<String>,
    ui: EntryHistory,
    embeddedCategoryState: MutableState<String?>,
) {
    // The arguments are positional and must follow ClipNavHostContent's parameter order. Several
    // neighbours share a type, such as the Boolean flags, so a swap would still compile. The
    // trailing () runs the built content inside this composition.
    ClipNavHostContent(
        isInspectMode, controller, initialRoute, hasJustMadeApiCall, focusRequester, inspectModeActionDispatcher,
        context, viewModel, searchInput, embeddedState, openedReason, useReadMore, theme, isEmbedded,
        shouldExpandOnViewAll, analyticsHolder, clipStateHolder, onScreenChange, onProgressChange, animationScope,
        openedImageIdState, ui, embeddedCategoryState,
    )()
}
