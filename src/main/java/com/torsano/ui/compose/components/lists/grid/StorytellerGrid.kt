/*
 * Renders a list of tile models as a fixed-column grid, either as a lazy scrolling grid inside a
 * pull-to-refresh box or as a custom non-scrolling Layout that composes every tile at once.
 * StorytellerGrid trims the tile list and picks the branch. In both grids each tile has its own
 * scale Animatable and a LaunchedEffect that runs tileScaleAnimationImpl when readStatusChanged
 * equals that tile's id and shouldAnimate returns true. Each grid has one currentlyAnimating flag,
 * so only one tile animates at a time and clicks are ignored while it is set; onClearSelection
 * runs when the scale animation ends, before a further 200 ms pause.
 */
package com.torsano.ui.compose.components.lists.grid

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.compose.TileModel
import com.torsano.ui.compose.components.lists.animation.rememberLazyGridStateScrollAnimation
import com.torsano.ui.compose.components.lists.grid.noscroll.NonScrollableGridCells
import com.torsano.ui.compose.components.lists.grid.noscroll.rememberColumnCellWidthConstraints
import com.torsano.ui.compose.components.lists.grid.noscroll.rememberVerticalGridMeasurePolicy
import com.torsano.ui.compose.components.lists.grid.ptr.PullToRefreshBox
import com.torsano.ui.compose.components.tiles.StorytellerSquareTile
import com.torsano.ui.di.storytellerComponent
import com.torsano.ui.util.TileAnimator

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A vertical grid that displays the provided Storyteller tiles.
 *
 * @param state The current state of the grid.
 * @param isRefreshing Whether pull-to-refreshing is currently taking place.
 * @param theme The Storyteller UI theme.
 * @param readStatusChanged The ID of the tile whose read status has changed, if any.
 * @param onTileClicked Called with the tile ID whenever a tile is clicked.
 * @param modifier The modifier.
 */
@Composable
internal fun StorytellerGrid(
    state: StorytellerGridState,
    isRefreshing: Boolean,
    isDarkTheme: Boolean,
    theme: UiTheme.Theme,
    readStatusChanged: String?,
    shouldAnimate: () -> Boolean,
    dimmed: Boolean,
    outlined: Boolean,
    onClearSelection: () -> Unit,
    tiles: ImmutableList<TileModel>,
    onTileClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
    scrollable: Boolean = false,
    columnsKey: Any? = null,
    userScrollEnabled: Boolean,
    itemHeightPx: (Dp) -> Unit,
    maxTiles: Int,
    onTriggerPtr: () -> Unit,
    settingsTheme: SettingsTheme?
) {

    // The column count is read from the theme once and cached. It is read again only when
    // columnsKey changes, so a new theme with a different column count has no effect unless
    // columnsKey also changes.
    val columns = remember(columnsKey) {
        theme.lists.grid.columns
    }
    // A maxTiles below 1 means no cap. For example, 12 tiles with maxTiles 5 give the first 5,
    // while maxTiles 0 keeps all 12.
    val maxedTiles = if (maxTiles < 1) {
        tiles
    } else {
        tiles
            .take(maxTiles)
            .toImmutableList()
    }
    // The non-scrolling grid composes every tile, so when no cap was given its list is limited to
    // the first 30. The scrolling grid takes the capped list unchanged. For example, 50 tiles with
    // maxTiles 0 and scrollable false yield 30 tiles.
    val tilesFinal = if (scrollable) {
        maxedTiles
    } else if (maxTiles < 1) {
        maxedTiles
            .take(30)
            .toImmutableList()
    } else {
        maxedTiles
    }

    // Only the scrolling branch uses state, isRefreshing, userScrollEnabled and onTriggerPtr. Only
    // the non-scrolling branch passes itemHeightPx on to the tiles.
    if (scrollable) {
        ScrollableVerticalGrid(
            modifier = modifier,
            state = state,
            columns = columns,
            theme = theme,
            isDarkTheme = isDarkTheme,
            onTileClicked = onTileClicked,
            tiles = tilesFinal,
            readStatusChanged = readStatusChanged,
            shouldAnimate = shouldAnimate,
            onClearSelection = onClearSelection,
            dimmed = dimmed,
            outlined = outlined,
            userScrollEnabled = userScrollEnabled,
            isRefreshing = isRefreshing,
            onPtrTriggered = onTriggerPtr,
            settingsTheme = settingsTheme
        )
    } else {
        NonScrollableVerticalGrid(
            modifier = modifier,
            columns = columns,
            theme = theme,
            tiles = tilesFinal,
            isDarkTheme = isDarkTheme,
            onClick = onTileClicked,
            readStatusChanged = readStatusChanged,
            shouldAnimate = shouldAnimate,
            onClearSelection = onClearSelection,
            dimmed = dimmed,
            outlined = outlined,
            itemHeightPx = itemHeightPx,
            settingsTheme = settingsTheme
        )
    }
}

/**
 * Lays out all tiles in a fixed number of equal-width columns through a custom measure policy. The
 * theme's tile spacing is used both between columns and between rows, and its top and bottom
 * insets are applied as padding rather than content padding.
 */
@Composable
internal fun NonScrollableVerticalGrid(
    modifier: Modifier = Modifier,
    columns: Int,
    theme: UiTheme.Theme,
    tiles: ImmutableList<TileModel>,
    isDarkTheme: Boolean,
    onClick: (String) -> Unit,
    readStatusChanged: String?,
    shouldAnimate: () -> Boolean,
    onClearSelection: () -> Unit,
    dimmed: Boolean,
    outlined: Boolean,
    itemHeightPx: (Dp) -> Unit,
    settingsTheme: SettingsTheme?
) {

    // Despite its name, this gap is also used for the vertical arrangement, so rows and columns
    // are spaced equally.
    val horizontalSpacer = theme.lists.grid.tileSpacing.dp

    // One map is shared by every tile in this grid and handed to each as indexMap. It is kept
    // across recompositions.
    val noScrollRenderMap = remember { mutableMapOf<String, Int>() }
    // Set while any tile in this grid runs its scale animation. While it is set, another matching
    // effect skips its animation and every tile ignores clicks.
    val currentlyAnimating = remember { mutableStateOf(false) }
    val columnsDefinition = NonScrollableGridCells.Fixed(columns)

    val horizontalArrangement = Arrangement.spacedBy(horizontalSpacer)
    val verticalArrangement = Arrangement.spacedBy(horizontalSpacer)

    Layout(
        modifier = modifier
            .padding(
                top = theme.lists.grid.topInset.dp,
                bottom = theme.lists.grid.bottomInset.dp
            ),
        content = {
            tiles.forEach { tile ->
                val index = tiles.indexOf(tile)

                // Each tile keeps its own scale, starting at 1f, which is full size. A new
                // Animatable is created when the tile's position changes.
                val scaleAnimation =
                    remember(index) {
                        Animatable(1f)
                    }

                // The effect restarts whenever readStatusChanged or the tile's position changes.
                // The body runs in NonCancellable, so a new key or leaving composition
                // mid-animation does not stop it before onClearSelection runs and
                // currentlyAnimating is reset.
                LaunchedEffect(readStatusChanged, index) {
                    withContext(NonCancellable) {
                        if (
                            readStatusChanged != null &&
                            readStatusChanged == tile.id &&
                            shouldAnimate()
                        ) {
                            // If another tile is already animating, this request is dropped rather
                            // than queued, and it is not retried unless the effect's keys change.
                            if (!currentlyAnimating.value) {
                                currentlyAnimating.value = true

                                tileScaleAnimationImpl(
                                    indexInList = index,
                                    tileId = readStatusChanged,
                                    animatable = scaleAnimation,
                                    onAnimationEnd = onClearSelection
                                )

                                // The flag is reset only after tileScaleAnimationImpl returns,
                                // which includes its trailing 200 ms delay, so clicks stay blocked
                                // during that pause too.
                                currentlyAnimating.value = false
                            }
                        }
                    }
                }

                // Reading scaleAnimation.value during composition makes this tile recompose on
                // each animation frame.
                val scaleModifier = Modifier
                    .scale(scaleAnimation.value)

                StorytellerSquareTile(
                    modifier = scaleModifier,
                    id = tile.id,
                    title = tile.title,
                    eyebrow = tile.eyebrowText,
                    unread = tile.unread,
                    pinned = tile.pinned,
                    live = tile.live,
                    alwaysLiveUnread = tile.alwaysLiveUnread,
                    liveChipCopy = tile.customLiveChipText,
                    theme = theme,
                    urlToCoverImage = tile.url,
                    isDarkTheme = isDarkTheme,
                    placeholder = tile.placeholder,
                    dimmed = dimmed,
                    outlined = outlined,
                    indexMap = noScrollRenderMap,
                    onClick = {
                        if (!scaleAnimation.isRunning && !currentlyAnimating.value) {
                            // Clicks are ignored while this tile's scale animation is running or
                            // while any tile in this grid is animating.
                            onClick(tile.id)
                        }
                    },
                    showUnreadIndicator = tile.showUnreadIndicator,
                    settingsTheme = settingsTheme,
                    showTitle = tile.showTitle,
                    onItemHeightPx = itemHeightPx
                )
            }
        },
        measurePolicy = rememberVerticalGridMeasurePolicy(
            rememberColumnCellWidthConstraints(
                columnsDefinition,
                horizontalArrangement
            ),
            horizontalArrangement,
            verticalArrangement
        ),
    )
}

/**
 * This is the lazy version: tiles are composed as they scroll into view, scrolling is driven by
 * the lazy grid state held in state, and pull-to-refresh wraps the grid.
 */
@Composable
internal fun ScrollableVerticalGrid(
    modifier: Modifier = Modifier,
    state: StorytellerGridState,
    columns: Int,
    theme: UiTheme.Theme,
    isDarkTheme: Boolean,
    onTileClicked: (String) -> Unit,
    tiles: ImmutableList<TileModel>,
    readStatusChanged: String?,
    shouldAnimate: () -> Boolean,
    onClearSelection: () -> Unit,
    dimmed: Boolean,
    outlined: Boolean,
    userScrollEnabled: Boolean,
    isRefreshing: Boolean,
    onPtrTriggered: () -> Unit,
    settingsTheme: SettingsTheme?
) {

    // this is in order to animate all the tile reordering
    val lazyState = if (theme.lists.animateTilesOnReorder) {
        // With reordering animated, the state from state.lazyGridState is passed through
        // rememberLazyGridStateScrollAnimation. Otherwise it is used directly.
        state.lazyGridState.rememberLazyGridStateScrollAnimation()
    } else {
        state.lazyGridState
    }

    // This flag has the same single-animation and click-blocking role as in the non-scrolling
    // grid, but it is separate per grid.
    val currentlyAnimating = remember { mutableStateOf(false) }

    // This map is kept across recompositions and passed to every tile as indexMap. It is separate
    // from the non-scrolling grid's map.
    val scrollableRenderMap = remember { mutableMapOf<String, Int>() }

    val scope = rememberCoroutineScope()

    // A refresh calls onPtrTriggered first, then launches state.reloadData in a scope tied to this
    // composable, so the reload is cancelled if the grid leaves composition.
    PullToRefreshBox(
        enabled = state.enablePullToRefresh,
        isRefreshing = isRefreshing,
        onRefresh = {
            onPtrTriggered.invoke()
            scope.launch {
                state.reloadData()
            }
        }
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns), // defines the number of grid cells
            verticalArrangement = Arrangement.spacedBy(theme.lists.grid.tileSpacing.dp),
            horizontalArrangement = Arrangement.spacedBy(theme.lists.grid.tileSpacing.dp),
            contentPadding = PaddingValues(
                top = theme.lists.grid.topInset.dp,
                bottom = theme.lists.grid.bottomInset.dp
            ),
            state = lazyState,
            modifier = modifier,
            userScrollEnabled = userScrollEnabled
        ) {
            // Tile ids are given as keys only when reordering is animated, which lets animateItem
            // follow a tile to its new position. Otherwise items are identified by index. With
            // keys, ids must be unique, because lazy grids reject duplicate keys.
            items(
                tiles.count(),
                key = if (theme.lists.animateTilesOnReorder) {
                    {
                        tiles[it].id
                    }
                } else {
                    null
                }
            ) {
                val tile = tiles[it]

                // The Animatable is keyed on the item index, so a tile that moves to another index
                // starts again with a fresh Animatable at scale 1.
                val scaleAnimation = remember(it) {
                    Animatable(1f)
                }

                // This follows the same rules as the non-scrolling grid: it relaunches on a new
                // readStatusChanged or index, runs uncancellable, and animates only if no other
                // tile in this grid is animating.
                LaunchedEffect(readStatusChanged, it) {
                    withContext(NonCancellable) {
                        if (
                            readStatusChanged != null &&
                            readStatusChanged == tile.id &&
                            shouldAnimate()
                        ) {
                            if (!currentlyAnimating.value) {
                                currentlyAnimating.value = true

                                tileScaleAnimationImpl(
                                    indexInList = it,
                                    tileId = readStatusChanged,
                                    animatable = scaleAnimation,
                                    onAnimationEnd = onClearSelection
                                )

                                currentlyAnimating.value = false
                            }
                        }
                    }
                }

                // The modifiers apply in order: the scale, then the optional placement animation,
                // then the draw order.
                val contentModifier = Modifier
                    .scale(scaleAnimation.value)
                    .then(
                        if (theme.lists.animateTilesOnReorder) {
                            // A tile moving to a new position slides there linearly over 200 ms.
                            Modifier.animateItem(
                                placementSpec = tween(200, easing = LinearEasing)
                            )
                        } else {
                            Modifier
                        }
                    )
                    .then(
                        if (tile.unread && theme.lists.animateTilesOnReorder) {
                            // unread tiles are drawn below the others while reordering is animated
                            Modifier.zIndex(-1f)
                        } else {
                            // Every tile not matched above draws at z 1, which covers all tiles
                            // whenever reordering is not animated.
                            Modifier.zIndex(1f)
                        }
                    )

                StorytellerSquareTile(
                    modifier = contentModifier,
                    id = tile.id,
                    title = tile.title,
                    eyebrow = tile.eyebrowText,
                    unread = tile.unread,
                    pinned = tile.pinned,
                    live = tile.live,
                    alwaysLiveUnread = tile.alwaysLiveUnread,
                    liveChipCopy = tile.customLiveChipText,
                    theme = theme,
                    urlToCoverImage = tile.url,
                    isDarkTheme = isDarkTheme,
                    placeholder = tile.placeholder,
                    dimmed = dimmed,
                    outlined = outlined,
                    indexMap = scrollableRenderMap,
                    onClick = {
                        if (!scaleAnimation.isRunning && !currentlyAnimating.value) {
                            // Clicks are ignored while this tile is scaling or while any tile in
                            // this grid is animating.
                            onTileClicked(tile.id)
                        }
                    },
                    showUnreadIndicator = tile.showUnreadIndicator,
                    settingsTheme = settingsTheme,
                    showTitle = tile.showTitle
                )
            }
        }
    }
}

/**
 * Logs the start, runs TileAnimator.animate on the given Animatable with scaleDown 100, and calls
 * onAnimationEnd. It then waits 200 ms and logs completion. It suspends until all of this is done,
 * which is what keeps the caller's currentlyAnimating flag set.
 */
private suspend fun tileScaleAnimationImpl(
    indexInList: Int,
    tileId: String,
    animatable: Animatable<Float, AnimationVector1D>,
    onAnimationEnd: () -> Unit
) {
    // The logger is fetched from the dependency component's platformProvider on every call.
    val logger = storytellerComponent.platformProvider.get()
    logger.info(
        msg = "animating tile [index=$indexInList] $tileId",
        tag = "TileAnimation"
    )
    TileAnimator.animate(
        scale = animatable,
        scaleDown = 100
    )
    // onAnimationEnd runs before the delay, so the caller's selection is cleared about 200 ms
    // before this function returns and clicks are allowed again.
    onAnimationEnd()
    delay(200)
    logger.info(
        msg = "animating tile [index=$indexInList] $tileId, done",
        tag = "TileAnimation"
    )
}
