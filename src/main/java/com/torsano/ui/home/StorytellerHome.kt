/*
 * Renders a home screen as a pull-to-refresh vertical list in which each HomeItem is routed, by
 * item type, video type and layout, to a card, a row or a grid of stories or clips.
 * StorytellerHome gets its view model through a factory backed by HomeComponent and collects the
 * view model's state. It passes each item to StorytellerItem, which draws an optional themed
 * header and then hands off to StorytellerComposable. A map of per-item list states, keyed by
 * itemId, is used both for each item's list state and by reloadData, so a refresh also reloads
 * those lists. A refresh sets isRefreshing on the view model's mutable state before launching
 * loadHome, and the pull indicator shown on screen follows that same flag.
 */
package com.torsano.ui.home

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.data.remote.model.home.HomeItemType
import com.torsano.data.remote.model.home.HomeTileType
import com.torsano.data.remote.model.home.ItemSize
import com.torsano.data.remote.model.home.LayoutType
import com.torsano.data.remote.model.home.VideoType
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.home.HomeItem
import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.getValue
import com.torsano.ui.compose.components.cards.StorytellerCard
import com.torsano.ui.compose.components.cards.StorytellerCardDataModel
import com.torsano.ui.compose.components.cards.rememberStorytellerCardState
import com.torsano.ui.compose.components.lists.grid.StorytellerClipsGrid
import com.torsano.ui.compose.components.lists.grid.StorytellerGridState
import com.torsano.ui.compose.components.lists.grid.StorytellerStoriesGrid
import com.torsano.ui.compose.components.lists.grid.rememberStorytellerGridState
import com.torsano.ui.compose.components.lists.row.StorytellerClipsRow
import com.torsano.ui.compose.components.lists.row.StorytellerDataState
import com.torsano.ui.compose.components.lists.row.StorytellerRowState
import com.torsano.ui.compose.components.lists.row.StorytellerStoriesRow
import com.torsano.ui.compose.components.lists.row.rememberStorytellerRowState
import com.torsano.ui.compose.getFontFamily
import com.torsano.ui.di.compose.home.HomeComponent
import com.torsano.ui.di.compose.rememberComponent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Main Storyteller Home composable that displays a home with stories and clips
 *
 * @param homeId The ID of the home to load
 * @param modifier Optional Compose modifier for styling and layout
 * @param overrideTheme Optional custom theme to override default theme
 * @param tracerId Optional parameters passed along when loading content
 * @param overrideStyle Optional list view style (default: AUTO)
 * @param dataState The [StorytellerHomeState] of the home
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StorytellerHome(
    homeId: String,
    modifier: Modifier = Modifier,
    overrideTheme: UiTheme? = null,
    tracerId: Map<String, String>? = null,
    overrideStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO,
    dataState: StorytellerHomeState = rememberStorytellerHomeState()
) {
    val homeComponent: HomeComponent = rememberComponent { HomeComponent() }
    // The factory ignores the requested modelClass and always returns the view model built by
    // homeComponent, so this call yields that view model whatever type is asked for.
    val viewModel: StorytellerHomeViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The cast is unchecked because create returns storytellerHomeViewModel() for any
            // modelClass, not an instance checked against T.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                homeComponent.storytellerHomeViewModel() as T
        }
    )
    // collectAsState recomposes this function on each new state, which refreshes both homeItems
    // and the isRefreshing flag read by the pull-refresh state and indicator below.
    val homeState by viewModel.state.collectAsState()
    val homeItems = homeState.items
    // Keyed by itemId. Items without an entry get null here, and StorytellerComposable then falls
    // back to a state it remembers itself. remember keeps the same map across recompositions.
    val dataStates = remember { mutableStateMapOf<String, StorytellerDataState>() }
    // Coroutines launched in this scope are cancelled when StorytellerHome leaves composition,
    // unlike loadHome, which runs in viewModelScope and lasts as long as the view model.
    val scopeCanceller = rememberCoroutineScope()

    // Marks the home as refreshing, loads it again and reloads every list shown so far
    fun reloadData() {
        // The flag is set synchronously, before loading is launched, so the next recomposition
        // already shows the indicator.
        viewModel.mutableState.update { it.copy(isRefreshing = true) }
        // Launched rather than awaited, so reloadData returns at once and the list reloads below
        // start without waiting for the home to load.
        viewModel.viewModelScope.launch {
            viewModel.loadHome(homeId)
        }

        // Each list reload runs in its own coroutine, so the reloads run concurrently and one slow
        // list does not delay the others.
        dataStates.values.forEach { currentState ->
            scopeCanceller.launch {
                currentState.reload()
            }
        }
    }

    // Keyed on homeId, so this runs on entry into composition and again whenever homeId changes.
    // dataState.reloadHome() runs before the view model and list reloads.
    LaunchedEffect(homeId) {
        // If homeId changes while this is still running, Compose cancels this coroutine and starts
        // a new one for the new id.
        dataState.reloadHome()
        reloadData()
    }

    // The state is given the current isRefreshing on every recomposition. Pulling past the
    // threshold calls reloadData, the same path the initial effect uses.
    val pullRefreshXState = rememberPullRefreshState(
        homeState.isRefreshing,
        {
            reloadData()
        }
    )

    // pullRefresh on the enclosing Box receives the nested scroll from the LazyColumn, so a pull
    // at the top of the list starts a refresh.
    Box(
        modifier = modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshXState),
        contentAlignment = Alignment.TopStart
    ) {

        // Only bottom padding is applied, so the last item is not flush with the bottom edge. The
        // sides and top rely on each item's own padding.
        val contentPadding = PaddingValues(
            bottom = 16.dp
        )

        // The scroll position lives in the caller's dataState rather than in this function, so
        // whoever owns dataState keeps it. spacedBy(12.dp) puts 12dp between items.
        LazyColumn(
            state = dataState.lazyListState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Keying by itemId keeps each item's remembered card, row and grid state attached to
            // that item when the list changes; LazyColumn requires these keys to be unique. The
            // theme falls back to UiTheme.SystemDefined, and disableScroll is always false here,
            // so grids use each item's displayLimit.
            items(
                items = homeItems,
                key = { it.itemId }
            ) { item ->
                StorytellerItem(
                    item = item,
                    theme = overrideTheme ?: UiTheme.SystemDefined,
                    style = overrideStyle,
                    dataState = dataStates[item.itemId],
                    position = item.position,
                    disableScroll = false,
                    loadParams = tracerId,
                    onClick = {
                        viewModel.onHomeTileClicked(item)
                    }
                )
            }
        }
        PullRefreshIndicator(
            homeState.isRefreshing,
            pullRefreshXState,
            Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Composable for a single home item in the home list
 *
 * @param item The home item to display
 * @param theme The UI theme to apply
 * @param style The list view style
 * @param dataState The [StorytellerDataState] for the item
 * @param position The position of the item in the list
 * @param disableScroll Whether to disable scrolling for the content
 * @param loadParams Optional parameters to pass during content loading
 * @param onClick Callback when the item is clicked
 */
@Composable
private fun StorytellerItem(
    item: HomeItem,
    theme: UiTheme,
    style: StorytellerListViewStyle,
    dataState: StorytellerDataState?,
    position: Int,
    disableScroll: Boolean = false,
    loadParams: Map<String, String>?,
    onClick: () -> Unit
) {
    // Stacks the optional header above the content, both aligned to the start edge.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An item with an empty title gets no header, so its content starts directly at the top of
        // the column.
        if (item.title.isNotEmpty()) {
            ListHeader(item.title, theme, style)
        }
        StorytellerComposable(item, theme, style, disableScroll, dataState, position, loadParams, onClick)
    }
}

/**
 * Composable header for list sections
 *
 * @param title The section title
 * @param theme The UI theme to apply
 * @param style The list view style
 */
@Composable
private fun ListHeader(title: String, theme: UiTheme, style: StorytellerListViewStyle) {
    // DARK always uses theme.dark and AUTO follows the system setting; every other style uses
    // theme.light. For example, AUTO on a device in dark mode picks theme.dark.
    val colorScheme = if (style == StorytellerListViewStyle.DARK ||
        (style == StorytellerListViewStyle.AUTO && isSystemInDarkTheme())
    ) theme.dark else theme.light

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title is transformed by the theme's text case, forced onto one line with an
        // ellipsis, and weight(1f) lets it take all the width left in the row after its 12dp side
        // padding.
        Text(
            text = colorScheme.home.title.textCase.getValue(title),
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            color = Color(colorScheme.home.title.textColor),
            fontSize = colorScheme.home.title.textSize.sp,
            lineHeight = colorScheme.home.title.lineHeight.sp,
            fontFamily = colorScheme.home.title.font?.getFontFamily(
                StorytellerFontWeight.BLACK
            ),
            textAlign = TextAlign.Start,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Main composable that routes to appropriate home content based on type
 *
 * @param item The home item to display
 * @param theme The UI theme to apply
 * @param overrideStyle The list view style
 * @param disableScroll Whether to disable scrolling for the content
 * @param dataState The [StorytellerDataState] for the item
 * @param position The position of the item in the list
 * @param loadParams Optional parameters to pass during content loading
 * @param onClick Callback when the item is clicked
 */
@Composable
private fun StorytellerComposable(
    item: HomeItem,
    theme: UiTheme,
    overrideStyle: StorytellerListViewStyle,
    disableScroll: Boolean,
    dataState: StorytellerDataState?,
    position: Int,
    loadParams: Map<String, String>?,
    onClick: () -> Unit
) {
    // Used only by the SINGLETON delegates to launch reloads. Those reloads are cancelled if this
    // item leaves composition.
    val scopeCanceller = rememberCoroutineScope()

    // Only ROUND maps to the round cell type; every other HomeTileType value is drawn with square
    // cells.
    val homeTileType = when(item.homeTileType) {
        HomeTileType.ROUND -> StorytellerListViewCellType.ROUND
        else -> StorytellerListViewCellType.SQUARE
    }

    when (item.homeType) {
        // A card needs a collectionId; when it is null, nothing is drawn for this item. remember
        // has no keys, so the data model built on first composition is kept for as long as this
        // item stays composed.
        HomeItemType.CARD_COLLECTION -> {
            item.collectionId?.let { collectionId ->
                val cardDataModel = remember { StorytellerCardDataModel(collectionId, loadParams) }
                val cardState = rememberStorytellerCardState(item.itemId)

                StorytellerCard(
                    model = cardDataModel,
                    cardState = cardState
                )
            }
        }

        // Apart from cards, only vertical video lists draw anything; every other home type falls
        // through to the empty branch.
        HomeItemType.VERTICAL_VIDEO_LIST -> {
            when (item.type) {
                VideoType.STORY -> {
                    when (item.layout) {
                        LayoutType.ROW -> {
                            // A row item with no row state under its itemId in dataStates gets its
                            // own, remembered by itemId like the card state above.
                            StorytellerStoriesRow(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(getRowHeight(item))
                                    .padding(top = 8.dp),
                                model = StorytellerStoriesDataModel(
                                    categories = item.categories,
                                    theme = theme.resolveHomeTheme(item.layout, item.homeTileType, item.size),
                                    style = overrideStyle,
                                    limit =  item.displayLimit,
                                    tileType = homeTileType,
                                    loadParams = loadParams
                                ),
                                state = dataState as? StorytellerRowState ?: rememberStorytellerRowState(item.itemId),
                                delegate = HomeListDelegate(onClick, null)
                            )
                        }

                        // With disableScroll the limit is raised to Int.MAX_VALUE so the whole
                        // grid is shown; from StorytellerHome disableScroll is always false, so
                        // item.displayLimit applies.
                        LayoutType.GRID -> {
                            StorytellerStoriesGrid(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 12.dp),
                                model = StorytellerStoriesDataModel(
                                    categories = item.categories,
                                    theme = theme.resolveHomeTheme(item.layout, item.homeTileType, item.size),
                                    style = overrideStyle,
                                    limit = if (disableScroll) Int.MAX_VALUE else item.displayLimit,
                                    tileType = homeTileType,
                                    loadParams = loadParams
                                ),
                                state = dataState as? StorytellerGridState ?: rememberStorytellerGridState(item.itemId),
                                disableScroll = disableScroll,
                                delegate = HomeListDelegate(onClick, null)
                            )
                        }

                        // A single tile drawn as a grid with limit 1 and scrolling never disabled.
                        // Unlike ROW and GRID, its delegate gets a second action that reloads this
                        // item's dataState.
                        LayoutType.SINGLETON -> {
                            StorytellerStoriesGrid(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 12.dp),
                                model = StorytellerStoriesDataModel(
                                    categories = item.categories,
                                    theme = theme.resolveHomeTheme(item.layout, item.homeTileType, item.size),
                                    style = overrideStyle,
                                    limit = 1,
                                    tileType = homeTileType,
                                    loadParams = loadParams
                                ),
                                state = dataState as? StorytellerGridState ?: rememberStorytellerGridState(item.itemId),
                                disableScroll = false,
                                delegate = HomeListDelegate(onClick) {
                                    // The ?. call makes this a no-op when no state was found under
                                    // this item's itemId.
                                    scopeCanceller.launch {
                                        dataState?.reload()
                                    }
                                }
                            )
                        }

                        else -> {}
                    }
                }

                // Clip lists are looked up by collectionId rather than by categories; a null
                // collectionId is passed on as an empty string.
                VideoType.CLIP -> {
                    when (item.layout) {
                        LayoutType.ROW -> {
                            // Same height rule as the stories row, but padded 15dp at the bottom
                            // instead of 8dp at the top.
                            StorytellerClipsRow(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(getRowHeight(item))
                                    .padding(bottom = 15.dp),
                                model = StorytellerClipsDataModel(
                                    id = item.collectionId ?: "",
                                    theme = theme.resolveHomeTheme(item.layout, item.homeTileType, item.size),
                                    style = overrideStyle,
                                    limit =  item.displayLimit,
                                    tileType = homeTileType,
                                    loadParams = loadParams
                                ),
                                state = dataState as? StorytellerRowState ?: rememberStorytellerRowState(item.itemId),
                                delegate = HomeListDelegate(onClick, null)
                            )
                        }

                        // Mirrors the stories grid, with the same Int.MAX_VALUE limit when
                        // disableScroll is set and the same fallback to a remembered grid state.
                        LayoutType.GRID -> {
                            StorytellerClipsGrid(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 12.dp),
                                model = StorytellerClipsDataModel(
                                    id = item.collectionId ?: "",
                                    theme = theme.resolveHomeTheme(item.layout, item.homeTileType, item.size),
                                    style = overrideStyle,
                                    limit = if (disableScroll) Int.MAX_VALUE else item.displayLimit,
                                    tileType = homeTileType,
                                    loadParams = loadParams
                                ),
                                state = dataState as? StorytellerGridState ?: rememberStorytellerGridState(item.itemId),
                                disableScroll = disableScroll,
                                delegate = HomeListDelegate(onClick, null)
                            )
                        }

                        // Mirrors the stories SINGLETON branch: a limit of 1, and a delegate that
                        // reloads this item's state.
                        LayoutType.SINGLETON -> {
                            StorytellerClipsGrid(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 12.dp),
                                model = StorytellerClipsDataModel(
                                    id = item.collectionId ?: "",
                                    theme = theme.resolveHomeTheme(item.layout, item.homeTileType, item.size),
                                    style = overrideStyle,
                                    limit = 1,
                                    tileType = homeTileType,
                                    loadParams = loadParams
                                ),
                                state = dataState as? StorytellerGridState ?: rememberStorytellerGridState(item.itemId),
                                disableScroll = false,
                                delegate = HomeListDelegate(onClick) {
                                    // As in the stories branch, this does nothing when dataState
                                    // is null and is cancelled if the item leaves composition.
                                    scopeCanceller.launch {
                                        dataState?.reload()
                                    }
                                }
                            )
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }

        else -> {
            // Nothing to show here
        }
    }
}

/**
 * Round tiles are always 123dp tall whatever their size; other tiles are sized by ItemSize, so a
 * square MEDIUM row is 330dp tall. The when has no else, so it covers every ItemSize value.
 */
private fun getRowHeight(item: HomeItem): Dp = if(item.homeTileType == HomeTileType.ROUND) 123.dp else when (item.size) {
    ItemSize.SMALL -> 106.dp
    ItemSize.MEDIUM -> 330.dp
    ItemSize.LARGE -> 440.dp
    ItemSize.REGULAR -> 220.dp
}

// Adds two paddings side by side, resolving start and end for a left-to-right layout
private operator fun PaddingValues.plus(other: PaddingValues): PaddingValues {
    // Start and end are always resolved as left-to-right. For example, (start 4, bottom 16) plus
    // (start 8, top 2) gives start 12, top 2, end 0, bottom 16.
    val direction = LayoutDirection.Ltr
    // The arguments are positional, in the order start, top, end, bottom, matching the sums below.
    return PaddingValues(
        calculateStartPadding(direction) + other.calculateStartPadding(direction),
        calculateTopPadding() + other.calculateTopPadding(),
        calculateEndPadding(direction) + other.calculateEndPadding(direction),
        calculateBottomPadding() + other.calculateBottomPadding()
    )
}
