/*
 * Renders a horizontal lazy row of story tiles, drawn round or square, from a list of tile models.
 * Tile height follows the font scale, and tile width can follow an optional visible-tile count.
 * When a tile's id matches animatingTileId, that tile runs a scale animation and then clears its
 * selection. On TV devices, D-pad keys move `tvSelectedIndex` on the shared `StorytellerRowState`,
 * and `AnimateTvNewSelectedItemEffect` scrolls the row to that index while the row holds focus.
 * One `isClickAnimating` flag is shared by every item, so taps made during any click animation are
 * ignored.
 */
package com.torsano.ui.compose.components.lists.row

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.DynamicHeightType
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.conditional
import com.torsano.ui.compose.TileModel
import com.torsano.ui.compose.components.lists.animation.rememberLazyListStateScrollAnimation
import com.torsano.ui.compose.components.tiles.StorytellerRoundTile
import com.torsano.ui.compose.components.tiles.StorytellerSquareTile
import com.torsano.ui.di.storytellerComponent
import com.torsano.ui.util.TileAnimator
import com.torsano.ui.util.TvDeviceChecker
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * When maxTiles is below 1, every tile is shown. Otherwise only the first maxTiles tiles are
 * rendered and can be navigated by key.
 */
@Composable
fun StorytellerRow(
    modifier: Modifier = Modifier,
    state: StorytellerRowState,
    tiles: ImmutableList<TileModel>,
    showBadge: Boolean,
    roundTiles: Boolean,
    maxTiles: Int = Int.MAX_VALUE,
    theme: UiTheme.Theme,
    animatingTileId: String?,
    shouldAnimate: () -> Boolean,
    compact: Boolean,
    showUnreadDot: Boolean,
    onClearSelection: (tileId: String) -> Unit,
    onUpdateInteraction: (interacting: Boolean) -> Unit,
    userScrollEnabled: Boolean,
    visibleTiles: VisibleTiles,
    onTileClick: (tileId: String) -> Unit = {},
    settingsTheme: SettingsTheme?,
    heightType: DynamicHeightType = DynamicHeightType.AUTOMATIC
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // When reorder animation is on, the state's list state is passed through a scroll-animation
    // helper. Otherwise the state's own LazyListState is used as is.
    val lazyListState = if (theme.lists.animateTilesOnReorder) {
        rememberLazyListStateScrollAnimation(lazyListState = state.lazyListState)
    } else {
        state.lazyListState
    }
    // This cache is remembered without any key, so it lasts across recompositions and tile
    // changes. It is handed to square tiles as their indexMap.
    val unreadStateCache = remember { mutableMapOf<String, Int>() }
    // One flag is shared by all items. It allows a single click animation at a time and blocks
    // clicks while it is true.
    val isClickAnimating = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    val context = LocalContext.current

    val density = LocalDensity.current
    // The requested tile count is divided by the font scale, so larger text gives fewer and wider
    // tiles, with a floor of one. For example, 4 tiles at fontScale 2.0 become 2, and 1.5 tiles at
    // 2.0 would be 0.75, which is raised to 1. A null count leaves visibleTiles unchanged.
    val adjustedTilesToShow = remember(visibleTiles, density.fontScale) {
        visibleTiles.visibleTiles?.let { tilesCount ->
            VisibleTiles(maxOf(1f, tilesCount / density.fontScale))
        } ?: visibleTiles
    }
    // AUTOMATIC sets the height to 150dp times the font scale, with the scale clamped to 0.5–2.5.
    // A scale of 1.3 gives 195dp, and a scale of 3.0 is capped at 375dp. DYNAMIC gives null, so no
    // fixed height is applied.
    val tilesHeight = remember(heightType, adjustedTilesToShow, density.fontScale, screenWidth) {
        when (heightType) {
            DynamicHeightType.AUTOMATIC -> (density.fontScale.coerceIn(0.5f, 2.5f) * 150).dp
            DynamicHeightType.DYNAMIC -> null
        }
    }
    // This is recomputed whenever tiles changes, and it is false for an empty list. While it is
    // true, the right, left and select keys are not handled.
    val firstItemIsPlaceholder = remember(tiles) {
        mutableStateOf(if (tiles.isNotEmpty()) tiles[0].placeholder else false)
    }
    // This is set from the row's focus callback. It gates the TV scroll effect and decides which
    // tile is drawn as focused.
    val isFocused = remember { mutableStateOf(false) }

    // This shadows the visibleTiles parameter with the trimmed list. For example, 10 tiles with
    // maxTiles 3 leave the first 3, while maxTiles 0 keeps all 10.
    val visibleTiles = if (maxTiles < 1) {
        tiles
    } else {
        tiles.take(maxTiles).toImmutableList()
    }

    AnimateTvNewSelectedItemEffect(isFocused.value, state, lazyListState)

    // Changing heightType or the adjusted tile count recreates the whole LazyRow subtree. This
    // also drops each item's remembered scale animatable.
    key(heightType, adjustedTilesToShow.visibleTiles) {
        LazyRow(
            modifier = modifier
                .conditional(tilesHeight != null) {
                    height(tilesHeight!!)
                }
                .pointerInput(Unit) {
                    // On each press, interaction is reported as true. The code then suspends until
                    // the pointer is released or cancelled, and reports false afterwards.
                    detectTapGestures(
                        onPress = {
                            onUpdateInteraction(true)
                            tryAwaitRelease()
                            onUpdateInteraction(false)
                        }
                    )
                }
                .conditional(TvDeviceChecker.isTvDevice(context)) {
                    // Only KeyDown events are acted on. The handler always returns false, so every
                    // key event keeps propagating even after it has changed the selection.
                    onKeyEvent { keyEvent ->
                        if (keyEvent.type != KeyEventType.KeyDown) {
                            return@onKeyEvent false
                        }
                        when (keyEvent.key) {
                            Key.DirectionRight -> {
                                if (firstItemIsPlaceholder.value) {
                                    return@onKeyEvent false
                                }
                                val totalTiles = visibleTiles.size
                                // The selection moves right only up to the last rendered tile. For
                                // example, with 5 tiles and index 4, the next index of 5 is not
                                // below 5, so the event is returned unhandled.
                                if (state.tvSelectedIndex + 1 < totalTiles) {
                                    state.tvSelectedIndex += 1
                                } else {
                                    return@onKeyEvent false
                                }
                            }

                            Key.DirectionLeft -> {
                                if (firstItemIsPlaceholder.value) {
                                    return@onKeyEvent false
                                }
                                // At index 0, focus leaves the row instead of the index going
                                // negative.
                                if (state.tvSelectedIndex == 0) {
                                    focusManager.moveFocus(FocusDirection.Exit)
                                } else {
                                    state.tvSelectedIndex -= 1
                                }
                            }

                            Key.DirectionCenter, Key.Enter, Key.NumPadEnter -> {
                                if (firstItemIsPlaceholder.value) {
                                    return@onKeyEvent false
                                }
                                // This reads the untrimmed tiles list. Because navigation is
                                // bounded by the trimmed list, the index always falls within it.
                                // Placeholder tiles are not clicked.
                                val tile = tiles[state.tvSelectedIndex]
                                if (!tile.placeholder) {
                                    onTileClick(tile.id)
                                }
                            }
                        }
                        false
                    }
                        .onFocusChanged {
                            // hasFocus also covers focus held by a child, so the row counts as
                            // focused in that case as well.
                            isFocused.value = it.hasFocus || it.isFocused
                        }
                        .focusable(true)
                },
            state = lazyListState,
            contentPadding = PaddingValues(
                start = theme.lists.row.startInset.dp,
                end = theme.lists.row.endInset.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(theme.lists.row.tileSpacing.dp),
            userScrollEnabled = userScrollEnabled
        ) {
            // With reorder animation on, items are keyed by tile id so animateItem can follow
            // moved tiles. Otherwise items are keyed by position.
            itemsIndexed(
                items = visibleTiles,
                key = if (theme.lists.animateTilesOnReorder) { _, tile -> tile.id } else null
            ) { index, tile ->
                val scale = remember(index) { Animatable(1f) }
                // The effect reruns when animatingTileId or the index changes, but only the item
                // whose id matches does any work. NonCancellable lets the animation, the clear
                // callback and the flag reset finish even if the item leaves composition, so
                // isClickAnimating cannot be left true.
                LaunchedEffect(animatingTileId, index) {
                    withContext(NonCancellable) {
                        if (animatingTileId != null &&
                            animatingTileId == tile.id &&
                            shouldAnimate() &&
                            !isClickAnimating.value
                        ) {
                            isClickAnimating.value = true
                            storytellerComponent.platformProvider.get().info(
                                "animating tile [index=$index] " +
                                    "$animatingTileId", "TileAnimation"
                            )
                            // perform the tile animation and wait at least a bit
                            TileAnimator.animate(scale, scaleDown = 100)
                            // The selection is cleared once the scale animation returns. The flag
                            // then stays set for another 200 ms, so clicks stay blocked a little
                            // longer.
                            onClearSelection(tile.id)
                            delay(200)
                            isClickAnimating.value = false
                            storytellerComponent.platformProvider.get().info(
                                "animating tile [$index] " +
                                    "$animatingTileId, done", "TileAnimation"
                            )
                        }
                    }
                }
                val itemInsetsHeader = theme.lists.row.startInset.dp
                val tileSpacing = theme.lists.row.tileSpacing.dp

                val tileModifier = Modifier
                    .scale(scale.value)
                    .then(
                        if (theme.lists.animateTilesOnReorder) {
                            // Item placement changes animate linearly over 200 ms, and only when
                            // reorder animation is enabled.
                            Modifier.animateItem(
                                placementSpec = tween(
                                    durationMillis = 200,
                                    easing = LinearEasing
                                )
                            )
                        } else {
                            Modifier
                        }
                    )
                    .then(
                        if (tile.unread && theme.lists.animateTilesOnReorder) {
                            Modifier.zIndex(-1f)
                        } else {
                            Modifier.zIndex(1f)
                        }
                    )
                    .conditional(adjustedTilesToShow.isEnabled()) {
                        val endInsetHeader = theme.lists.row.endInset.dp
                        // For example, take a screen of 400dp, insets of 16dp each, spacing of 8dp
                        // and 2.5 visible tiles. The gaps total 1.5 × 8 = 12dp and the usable
                        // width is 400 − 32 − 12 = 356dp. Each tile is 356 / 2.5 = 142.4dp, plus
                        // 1dp, giving 143.4dp.
                        val totalSpacing = (adjustedTilesToShow.visibleTiles!! - 1f) * tileSpacing
                        val effectiveScreenWidth = screenWidth - itemInsetsHeader - endInsetHeader - totalSpacing
                        val tileWidth = effectiveScreenWidth / adjustedTilesToShow.visibleTiles!!
                        width(1.dp + tileWidth)
                    }

                if (roundTiles) {
                    StorytellerRoundTile(
                        modifier = tileModifier,
                        tileIcon = tile.profileImage,
                        tileTitle = tile.shortTitle,
                        storiesUnwatched = tile.unread,
                        isLive = tile.live,
                        pinned = tile.pinned,
                        alwaysLiveUnwatched = tile.alwaysLiveUnread,
                        customLiveChipText = tile.customLiveChipText,
                        isPlaceholder = tile.placeholder,
                        showBadge = showBadge,
                        theme = theme,
                        compact = compact,
                        visibleTiles = adjustedTilesToShow,
                        showTitle = tile.showTitle,
                        hasFocus = isFocused.value && state.tvSelectedIndex == index,
                        onClick = {
                            if (!scale.isRunning &&
                                !isClickAnimating.value
                            ) {
                                onTileClick(tile.id)
                            }
                        }
                    )
                } else {
                    // Some arguments are passed under different names: showBadge becomes
                    // isDarkTheme, compact becomes dimmed, and showUnreadDot becomes outlined.
                    StorytellerSquareTile(
                        modifier = tileModifier,
                        id = tile.id,
                        urlToCoverImage = tile.url,
                        title = tile.title,
                        eyebrow = tile.eyebrowText,
                        unread = tile.unread,
                        pinned = tile.pinned,
                        live = tile.live,
                        alwaysLiveUnread = tile.alwaysLiveUnread,
                        liveChipCopy = tile.customLiveChipText,
                        theme = theme,
                        isDarkTheme = showBadge,
                        placeholder = tile.placeholder,
                        dimmed = compact,
                        outlined = showUnreadDot,
                        indexMap = unreadStateCache,
                        showUnreadIndicator = tile.showUnreadIndicator,
                        settingsTheme,
                        showTitle = tile.showTitle,
                        hasFocus = isFocused.value && state.tvSelectedIndex == index,
                        onClick = {
                            if (!scale.isRunning &&
                                !isClickAnimating.value
                            ) {
                                // Clicks are dropped while this tile's scale animation is running
                                // or while any tile's click animation holds the shared flag.
                                onTileClick(tile.id)
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Each time the focus flag or tvSelectedIndex changes while the row is focused, the list scrolls
 * so the selected item comes into view. While the row is unfocused, index changes cause no
 * scrolling.
 */
@Composable
fun AnimateTvNewSelectedItemEffect(
    isFocused: Boolean,
    state: StorytellerRowState,
    lazyListState: LazyListState
) {
    val scope = rememberCoroutineScope()

    LaunchedEffect(isFocused, state.tvSelectedIndex) {
        if (isFocused) {
            // The scroll is launched in a remembered scope rather than in the effect's own
            // coroutine. Restarting the effect therefore does not cancel it, and a newer scroll
            // call on the same list state takes over from it.
            scope.launch {
                lazyListState.animateScrollToItem(state.tvSelectedIndex)
            }
        }
    }
}
