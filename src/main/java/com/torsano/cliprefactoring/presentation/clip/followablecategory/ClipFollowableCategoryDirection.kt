/*
 * Builds the full-screen page for a followable clip category: a toolbar with back and follow
 * controls, a stories row and a clips grid, plus an empty-results message and dialogs shown over
 * them. ClipFollowableCategoryDirection gets a FollowableCategoryViewModel keyed by category name
 * and collects its UI state. It overrides the theme with one resolved for the current dark-mode
 * setting. It then passes that state and callbacks that call the view model down to the private
 * screen composables. The two lists report their loading and empty status back through those
 * callbacks, and that status decides whether the empty message appears. While the followable
 * layout is open, the window's status and navigation bar colors are set to the view model's window
 * color, with an animation before API 35.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torsano.R
import com.torsano.cliprefactoring.presentation.clip.components.FollowableCategoryLimitDialog
import com.torsano.cliprefactoring.presentation.model.FollowableCategoriesLimitsHolder
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.domain.entities.Action
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.RequestInitialFocus
import com.torsano.ui.common.conditional
import com.torsano.ui.common.isFocusNavigationEnabled
import com.torsano.ui.compose.categories.getAsyncPainter
import com.torsano.ui.compose.categories.getIconUrl
import com.torsano.ui.compose.categories.results.NoCategoriesFound
import com.torsano.ui.compose.categories.util.getComposeFontFamily
import com.torsano.ui.compose.components.lists.grid.StorytellerClipsGridForSearch
import com.torsano.ui.compose.components.lists.row.StorytellerStoriesRow
import com.torsano.ui.compose.search.applyTitleCaseFromTheme
import com.torsano.ui.compose.search.searchTextPaddingTop
import com.torsano.ui.di.compose.clips.ClipFollowableCategoryComponent
import com.torsano.ui.di.compose.rememberComponent
import com.torsano.ui.pager.clips.categorydetails.UnfollowDialog
import com.torsano.ui.util.followablelayout.FollowableLayoutController
import com.torsano.ui.util.followablelayout.LayoutOpenState

@Composable
internal fun ClipFollowableCategoryDirection(
    category: StorytellerCategory,
    modifier: Modifier,
    followableCategoriesLimitsHolder: FollowableCategoriesLimitsHolder,
    theme: UiTheme.Theme?,
    followableLayoutState: FollowableLayoutController,
    extras: Map<String, String>?,
    onClose: () -> Unit,
    onFollow: (() -> Unit)?,
    onUnfollow: (() -> Unit)?,
    onShowError: ((Action) -> Unit)?,
    onDismissLimitDialog: () -> Unit
) {
    // The component is built from the category and theme and handed to the view model factory, so
    // the view model gets its dependencies from it.
    val component: ClipFollowableCategoryComponent = rememberComponent { ClipFollowableCategoryComponent(category, theme) }
    // The view model key is the category name, so two categories in the same owner get separate
    // instances, while reopening a category with the same name reuses the existing one and its
    // state.
    val viewModel = viewModel<FollowableCategoryViewModel>(
        key = category.name,
        factory = FollowableCategoryViewModelFactory(component)
    )
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val isSystemInDarkMode = isSystemInDarkTheme()
    // The theme in the collected state is replaced on every recomposition with the one resolved
    // for the current dark-mode flag, so everything below reads state.theme and follows system
    // theme changes.
    val state = uiState.copy(theme = viewModel.resolveTheme(isSystemInDarkMode))

    // Keyed on the holder, so the view model gets new limits whenever a different (non-equal)
    // holder is passed in, and once on first composition.
    LaunchedEffect(followableCategoriesLimitsHolder) {
        viewModel.updateLimits(followableCategoriesLimitsHolder)
    }
    // Reading openState.value here makes the screen recompose when the layout opens or closes. The
    // effect below enters composition only while the layout is Opened, so each reopen sets the
    // window color again.
    if (followableLayoutState.openState.value == LayoutOpenState.Opened) {
        // The lambda is called inside the effect, so the view model's window color is read only
        // when the effect runs: on entering composition and when dark mode flips.
        UpdateThemeEffect(isSystemInDarkMode) { viewModel.windowColor(isSystemInDarkMode) }
    }

    // The follow and unfollow lambdas pass the outer optional callbacks on to the view model,
    // which decides when to call them. onClearFollowState likewise hands onDismissLimitDialog to
    // clearFollowState.
    ClipFollowableCategoryScreen(
        modifier = modifier,
        state = state,
        extras = extras,
        onClipsLoadingChanged = { viewModel.updateClipsLoading(it) },
        onClipsLoadingFinished = { viewModel.updateClipsEmpty(it) },
        onStoriesLoadingChanged = { viewModel.updateStoriesLoading(it) },
        onStoriesLoadingFinished = { viewModel.updateStoriesEmpty(it) },
        onClose = { onClose() },
        onFollow = { viewModel.followClick(onFollow) },
        onUnfollow = { viewModel.unfollowClick(onUnfollow) },
        onRefresh = { viewModel.refreshState() },
        onClearFollowState = { viewModel.clearFollowState(onDismissLimitDialog) },
        onShowError = onShowError
    )
}

/**
 * Shows the stories header and a stories row 226 dp tall that is driven by the current search
 * input and reports loading and emptiness through the two callbacks.
 */
@Composable
private fun Stories(
    state: ClipFollowableCategoryState,
    onTextColor: Int,
    fontFamily: FontFamily?,
    extras: Map<String, String>?,
    onLoadingChanged: (Boolean) -> Unit,
    onLoadingFinished: (Boolean) -> Unit
) {
    // Stories Text
    Text(
        text = stringResource(R.string.storyteller_search_stories_header).applyTitleCaseFromTheme(state.theme),
        modifier = Modifier
            .padding(start = 12.dp, top = searchTextPaddingTop, bottom = 16.dp)
            .wrapContentWidth(),
        color = Color(onTextColor),
        fontSize = state.theme.lists.title.textSize.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        lineHeight = state.theme.lists.title.lineHeight.sp
    )

    // In previews (inspection mode) a blue box of the same height takes the place of the real row,
    // so the layout can be seen without loading data.
    if (LocalInspectionMode.current) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(226.dp)
                .padding(horizontal = 12.dp)
                .background(Color.Blue)
        )
    } else {
        // The row has no categories and shows up to 20 square cells. Its content comes from
        // state.searchInput, and the extras map is passed through as the data model's context.
        StorytellerStoriesRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(226.dp),
            dataModel = StorytellerStoriesDataModel(
                categories = emptyList(),
                displayLimit = 20,
                cellType = StorytellerListViewCellType.SQUARE,
                context = extras
            ),
            delegate = ListViewLoadingDelegate(onLoadingChanged, onLoadingFinished),
            input = state.searchInput
        )
    }
}

/**
 * Lays out the toolbar and the two lists in a column inside a Box. The empty-results message and
 * dialogs come after the column, so they draw on top of it.
 */
@Composable
private fun ClipFollowableCategoryScreen(
    modifier: Modifier,
    state: ClipFollowableCategoryState,
    extras: Map<String, String>?,
    onClipsLoadingChanged: (Boolean) -> Unit,
    onClipsLoadingFinished: (Boolean) -> Unit,
    onStoriesLoadingChanged: (Boolean) -> Unit,
    onStoriesLoadingFinished: (Boolean) -> Unit,
    onClose: () -> Unit,
    onFollow: () -> Unit,
    onUnfollow: () -> Unit,
    onRefresh: () -> Unit,
    onClearFollowState: () -> Unit,
    onShowError: ((Action) -> Unit)?
) {
    // Text and icons take the opposite shade to the background. A dark theme gets a dark
    // background and light text from DarkThemeColors.
    val textAndIconColor = if (state.theme.isDark) DarkThemeColors.color(state.theme) else LightThemeColors.color(state.theme)
    // The same theme check picks the background, which is used for both the outer Box and the
    // toolbar row.
    val backgroundColor = if (state.theme.isDark) DarkThemeColors.backgroundColor(state.theme) else LightThemeColors.backgroundColor(state.theme)
    val fontFamily = getComposeFontFamily(state.theme.lists.title.font, LocalContext.current)
    // The requester is remembered so the same instance survives recomposition. RequestInitialFocus
    // uses it, and it is attached to the Box only when focus navigation is enabled.
    val focusRequester = remember { FocusRequester() }
    RequestInitialFocus(focusRequester)
    val focusEnabled = isFocusNavigationEnabled()

    Box(
        modifier = modifier
            .conditional(focusEnabled) { this.focusRequester(focusRequester) }
            .fillMaxSize()
            .background(Color(backgroundColor))
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The toolbar's onUnfollow slot is given onRefresh, so tapping the follow button while
            // followed calls viewModel.refreshState(). The screen's own onUnfollow reaches only
            // the UnfollowDialog below.
            Toolbar(
                state = state,
                onTextColor = textAndIconColor,
                backgroundColor = backgroundColor,
                fontFamily = fontFamily,
                onClose = onClose,
                onUnfollow = onRefresh,
                onFollow = onFollow
            )
            // This list state belongs to the outer LazyColumn. The clips grid remembers its own
            // separate state.
            val listState = rememberLazyListState()
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // The stories row reports to the two stories callbacks. Only
                // the clips grid is wired to onClipsLoadingChanged and onClipsLoadingFinished.
                item { Stories(state, textAndIconColor, fontFamily, extras, onStoriesLoadingChanged, onStoriesLoadingFinished) }
                item { Clips(state, textAndIconColor, fontFamily, extras, onClipsLoadingChanged, onClipsLoadingFinished) }
            }
        }

        // The empty message appears only when both lists have finished loading and both are empty.
        // For example, if clips have loaded empty but stories are still loading, nothing is shown
        // yet.
        if (!state.clipsState.isLoading && !state.storiesState.isLoading &&
            state.clipsState.isEmpty && state.storiesState.isEmpty
        ) {
            NoCategoriesFound(Color(textAndIconColor))
        }
        // The confirmation dialog is driven by state.showConfirmationDialog and receives both the
        // unfollow and refresh callbacks.
        if (state.showConfirmationDialog) UnfollowDialog(onUnfollow, onRefresh)
        // The limit info is looked up by the category's type. Dismissing goes through
        // onClearFollowState, and any error action is passed on only when onShowError is not null.
        if (state.limitDialogIsShowing) {
            val limitInfo = state.followableCategoriesLimitsHolder.followableCategoryLimit(state.category.type)!!
            FollowableCategoryLimitDialog(limitInfo, onClearFollowState) { onShowError?.invoke(it) }
        }
    }
}

/**
 * Draws a 56 dp row below the status bar with a 48 dp back button, a centered one-line title and
 * either the follow button or a 48 dp spacer, followed by a 1 dp divider.
 */
@Composable
private fun ColumnScope.Toolbar(
    state: ClipFollowableCategoryState,
    onTextColor: Int,
    backgroundColor: Int,
    fontFamily: FontFamily?,
    onClose: () -> Unit,
    onUnfollow: () -> Unit,
    onFollow: () -> Unit
) {
    // Each flag is updated by onFocusChanged on its button and turns on that button's circular
    // focus border.
    var backButtonFocused by remember { mutableStateOf(false) }
    var followButtonFocused by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(56.dp)
            .background(Color(backgroundColor)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .onFocusChanged { backButtonFocused = it.isFocused }
                .conditional(backButtonFocused) {
                    // The border is white on dark themes and black otherwise, so it contrasts with
                    // the background.
                    border(2.dp, if (state.theme.isDark) Color.White else Color.Black, CircleShape)
                }
                .clickable { onClose() }
                .size(48.dp)
        ) {
            Icon(
                painterResource(R.drawable.storyteller_ic_back),
                stringResource(R.string.storyteller_accessibility_backBtn),
                tint = Color(onTextColor)
            )
        }

        // Weight 1f gives the title all width left between the two 48 dp slots, and a null title
        // shows as empty text.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            text = state.category.displayTitle ?: "",
            fontFamily = fontFamily,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge.copy(color = Color(onTextColor), fontWeight = FontWeight.Bold),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // When the holder says not to show the button, a plain 48 dp Box fills the slot so the
        // title stays centered between equal widths.
        if (state.followableCategoriesLimitsHolder.shouldShowFollowButton(
                state.isFollowed,
                state.category.type,
                FollowableEnabledReference(state.category)
            )
        ) {
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .onFocusChanged { followButtonFocused = it.isFocused }
                    .conditional(followButtonFocused) {
                        border(2.dp, if (state.theme.isDark) Color.White else Color.Black, CircleShape)
                    }
                    .size(48.dp)
                    .wrapContentSize(Alignment.Center)
                    .clickable { if (state.isFollowed) onUnfollow() else onFollow() }
                    .semantics { selected = state.isFollowed }
            ) {
                // The icon URL depends on dark mode, follow state and the settings theme, and may
                // be null or blank.
                val endButtonIcon: String? = getIconUrl(state.theme.isDark, state.isFollowed, state.settingsTheme)
                Icon(
                    painter = getAsyncPainter(endButtonIcon, state.isFollowed),
                    contentDescription = null,
                    modifier = Modifier.then(if (!endButtonIcon.isNullOrBlank()) Modifier.size(48.dp) else Modifier),
                    tint = if (endButtonIcon.isNullOrBlank()) Color(onTextColor) else Color.Unspecified
                )
            }
        } else Box(Modifier.size(48.dp))
    }
    // The divider color comes from a dark or light resource chosen by the theme.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = colorResource(
            if (state.theme.isDark) {
                R.color.storyteller_categories_bottom_border_dark
            } else {
                R.color.storyteller_categories_bottom_border_light
            }
        )
    )
}

/**
 * Shows the clips header and a search-driven clips grid of up to 20 square cells that reports
 * loading and emptiness through the two callbacks.
 */
@Composable
private fun Clips(
    state: ClipFollowableCategoryState,
    onTextColor: Int,
    fontFamily: FontFamily?,
    extras: Map<String, String>?,
    onLoadingChanged: (Boolean) -> Unit,
    onLoadingFinished: (Boolean) -> Unit
) {
    // Clips Text
    Text(
        text = stringResource(R.string.storyteller_search_clips_header).applyTitleCaseFromTheme(state.theme),
        modifier = Modifier
            .padding(start = 12.dp, top = searchTextPaddingTop, bottom = 16.dp)
            .wrapContentWidth(),
        color = Color(onTextColor),
        fontSize = state.theme.lists.title.textSize.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        lineHeight = state.theme.lists.title.lineHeight.sp
    )

    // In previews a blue placeholder box stands in for the grid.
    if (LocalInspectionMode.current) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(226.dp)
                .padding(horizontal = 12.dp)
                .background(Color.Blue)
        )
    } else {
        // The grid gets its own newly remembered list state and no top padding, because the header
        // above already supplies the spacing.
        StorytellerClipsGridForSearch(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp),
            model = StorytellerClipsDataModel(
                collection = "",
                displayLimit = 20,
                cellType = StorytellerListViewCellType.SQUARE,
                context = extras
            ),
            delegate = LoadingListDelegate(onLoadingChanged, onLoadingFinished),
            searchInput = state.searchInput,
            listState = rememberLazyListState(),
            topPadding = 0.dp
        )
    }
}

/**
 * Applies the window color when the effect enters composition and again whenever the dark-mode
 * flag changes.
 */
@Composable
private fun UpdateThemeEffect(isSystemInDarkMode: Boolean, windowColor: () -> Int) {
    // Only an Activity context has a window, so any other context type skips the color change.
    val context = LocalContext.current
    DisposableEffect(isSystemInDarkMode) {
        (context as? Activity)?.window?.animateWindowColor(windowColor())
        // Nothing is restored on dispose, so the window keeps the last color applied.
        onDispose { }
    }
}

/**
 * Sets the window's bar colors to the given ARGB value, directly on API 35 and above, and animated
 * over 200 ms below that.
 */
private fun Window.animateWindowColor(color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        // On API Level 35 and above, apply the color directly.
        val drawable = decorView.background?.mutate()
        // If the decor background is not a ColorDrawable, the comparison is null against an Int
        // and evaluates to false, so the color is applied.
        val isColorAlreadySet = (drawable as? ColorDrawable)?.color == color

        if (!isColorAlreadySet) {
            // On this path only the decor background and navigation bar color are set. The status
            // bar color is not touched.
            decorView.setBackgroundColor(color)
            navigationBarColor = color
        }
    } else {
        // Animate the transition for older versions
        val currentStatusBarColor = statusBarColor
        // When the status bar already has the target color, both bars are set at once with no
        // animation. This still updates the navigation bar, which may differ from the status bar.
        if (currentStatusBarColor == color) {
            statusBarColor = color
            navigationBarColor = color
        } else {
            // ofArgb blends the color channels from the current status bar color to the target.
            // For example, going from black to white passes through grays, and every frame applies
            // the same color to both bars.
            ValueAnimator.ofArgb(currentStatusBarColor, color).apply {
                duration = 200L
                addUpdateListener { animation ->
                    val newColor = animation.animatedValue as Int
                    statusBarColor = newColor
                    navigationBarColor = newColor
                }
                start()
            }
        }
    }
}
