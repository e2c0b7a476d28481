/*
 * Bundles every value and callback the tab success screen needs, and when invoked inside
 * composition it forwards them to SuccessState. Each call reads uiStateHolder.value and
 * followableLayout.isVisible.value, so the screen recomposes when either state changes. The
 * callbacks are small wrapper objects built around viewModel, scope, activity, context and the
 * state holders. The rect setter is the only one of them kept across recompositions.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Rect
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipBackNavigator
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipNavigator
import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.domain.entities.OpenedReason
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.search.SearchInput
import com.torsano.ui.util.followablelayout.FollowableLayoutController
import kotlinx.coroutines.CoroutineScope

/**
 * The three boolean flags are passed to SuccessState as hasCategoriesFeature, hasFollowUserFeature
 * and hasFollowTrayFeature, in that order.
 */
internal class ClipTabsContentLambda2(
    private val followableLayout: FollowableLayoutController,
    private val pagerState: PagerState,
    private val tabKey: String,
    private val clipKey: ClipKey,
    private val searchInput: SearchInput,
    private val embeddedClipsState: StorytellerEmbeddedClipsState,
    private val isFirstTab: Boolean,
    private val isSecondFlag: Boolean,
    private val isThirdFlag: Boolean,
    private val openedReason: OpenedReason,
    private val clipModel: ClipAnalyticsHolder,
    private val eventBus: ClipStateHolder,
    private val navigationA: ClipNavigator,
    private val navigationB: ClipBackNavigator,
    private val onTabChanged: (Int) -> Unit,
    private val onRetry: () -> Unit,
    private val stateHolder: MutableState<Rect?>,
    private val uiStateHolder: State<ClipTabsState>,
    private val viewModel: ClipTabsViewModel,
    private val scope: CoroutineScope,
    private val activity: Activity,
    private val onEvent: (Event) -> Unit,
    private val onAction: (Activity, Action?) -> Unit,
    private val context: Context
) {
    /**
     * This must be called from a composable because it uses remember and reads Compose state.
     */
    @Composable
    operator fun invoke() {
        // Both state and followCategoryStatusModel come from uiStateHolder.value in the same
        // composition, so they always match. Only onSetLastClipRect is wrapped in remember keyed
        // on stateHolder, so it keeps one instance until stateHolder changes. Every other wrapper
        // is created anew on each recomposition.
        SuccessState(
            pagerState = pagerState,
            tabKey = tabKey,
            clipKey = clipKey,
            state = uiStateHolder.value,
            isTrayVisible = followableLayout.isVisible.value,
            followCategoryStatusModel = uiStateHolder.value.followCategoryStatusModel,
            searchInput = searchInput,
            embeddedClipsState = embeddedClipsState,
            hasCategoriesFeature = isFirstTab,
            hasFollowUserFeature = isSecondFlag,
            hasFollowTrayFeature = isThirdFlag,
            openedReason = openedReason,
            clipModel = clipModel,
            eventBus = eventBus,
            navigationA = navigationA,
            navigationB = navigationB,
            onToggleLaunch = ToggleLaunchLambda(viewModel),
            tabsState = OpenFollowableCategoryAction(scope, followableLayout, uiStateHolder, viewModel, activity),
            tabActions = ClipTabActions(viewModel, onEvent, followableLayout, onAction, uiStateHolder),
            itemActions = ClipItemActions(clipKey, clipModel, context, uiStateHolder),
            clickActions = ClickActionHandler(viewModel, activity),
            onTabChanged = onTabChanged,
            onRetry = onRetry,
            onSelected = SelectTabAction(viewModel),
            onLoading = LoadingFlagUpdater(viewModel),
            onSetLastClipRect = remember(stateHolder) { RectStateSetter(stateHolder) },
            shouldExpandClip = ClipSelectedAction(viewModel),
            onCurrentPlaybackStateSuccess = PlaybackStateUpdateLambda(viewModel),
            onLaunchEmbeddedClips = ViewModelLaunchLambda(viewModel),
            onRefreshData = ViewModelRefreshLambda(viewModel)
        )
    }
}
