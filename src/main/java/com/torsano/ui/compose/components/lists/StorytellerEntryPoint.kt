/*
 * Renders one Storyteller list as a horizontal row or a grid and wires it to a clips or stories
 * view model. The view model is looked up by componentsKey, either in a private ViewModelStore
 * tied to this composition or in the ambient LocalViewModelStoreOwner. Effects then bind the row
 * or grid state to reloads, forward lifecycle changes to the model and run searches and
 * programmatic scrolls. The collected tile list and scroll request drive StorytellerRow or
 * StorytellerGrid. The model is resolved first because every later effect and callback reads it.
 */
package com.torsano.ui.compose.components.lists

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torsano.Storyteller
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.data.StorytellerDataModel
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.ThemeType
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import com.torsano.ui.compose.ScrollTileModel
import com.torsano.ui.compose.components.lists.grid.StorytellerGrid
import com.torsano.ui.compose.components.lists.grid.StorytellerGridState
import com.torsano.ui.compose.components.lists.row.StorytellerDataState
import com.torsano.ui.compose.components.lists.row.StorytellerRow
import com.torsano.ui.compose.components.lists.row.StorytellerRowState
import com.torsano.ui.compose.components.lists.row.VisibleTiles
import com.torsano.ui.compose.viewmodel.StorytellerClipsEntryPointViewModel
import com.torsano.ui.compose.viewmodel.StorytellerEntryPointViewModel
import com.torsano.ui.compose.viewmodel.StorytellerStoriesEntryPointViewModel
import com.torsano.ui.di.ClipsComponentImpl
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.di.compose.ViewModelStoreDisposableEffect
import com.torsano.ui.di.compose.ViewModelStoreOwnerWrapper
import com.torsano.ui.di.compose.clips.ClipsComponent
import com.torsano.ui.di.compose.rememberComponent
import com.torsano.ui.list.StorytellerListViewDelegate
import com.torsano.ui.search.SearchInput
import com.torsano.ui.util.PointerInputBlock
import com.torsano.ui.util.TvDeviceChecker
import dagger.internal.Preconditions

/**
 * Picks the layout from both isGrid and the runtime type of state: the row needs !isGrid and a
 * StorytellerRowState, the grid only needs a StorytellerGridState. Any other pairing, such as
 * isGrid=true with a row state, composes no list at all.
 */
@Composable
fun StorytellerEntryPoint(
    state: StorytellerDataState,
    dataModel: StorytellerDataModel,
    isGrid: Boolean,
    clicksEnabled: Boolean,
    delegate: StorytellerListViewDelegate,
    modifier: Modifier = Modifier,
    isPullToRefreshEnabled: Boolean = true,
    useOwnViewModelStore: Boolean = false,
    isScrollableGrid: Boolean = false,
    searchInput: SearchInput? = null,
    headerOffset: Float = 0f,
    listState: LazyListState = rememberLazyListState()
){
    // DARK always gives true, and AUTO follows the system setting. Any other style gives false,
    // which hides row badges and makes the search scroll read grid sizes from theme.light.
    val isDarkTheme = dataModel.uiStyle == StorytellerListViewStyle.DARK || (dataModel.uiStyle == StorytellerListViewStyle.AUTO && isSystemInDarkTheme())

    val safeContext = LocalContext.current
    // Falls back from the data model's theme to the global Storyteller.theme and then to a default
    // builder. The builder is not remembered, so it runs again on every recomposition in which
    // both earlier values are null.
    val theme = dataModel.theme
        ?: Storyteller.theme
        ?: UiThemeBuilder().apply {
            name = "default"
        }.build(ThemeType.LIGHT_AND_DARK)

    // activeTheme is also a key of the binding effect below, so a change of theme or style binds
    // the row or grid state again.
    val activeTheme = theme.activeTheme(safeContext, dataModel.uiStyle)

    // Keys the component, the private store and the view model, so a different key or search input
    // gets a new view model instead of the cached one.
    val componentsKey = dataModel.key + searchInput

    val isStory = dataModel is StorytellerStoriesDataModel

    // Used as the list marker on clicks, as the argument to shouldAnimate and as the grid's
    // columnsKey.
    val modelDescription = remember(dataModel, isGrid, isScrollableGrid, isStory, searchInput) {
        "[id=${dataModel.id}, isGrid=$isGrid, isScrollableGrid=$isScrollableGrid, isStory=$isStory, searchInput=$searchInput]"
    }

    val density = LocalDensity.current

    // This when has no else branch, so it compiles only because these two subtypes cover every
    // StorytellerDataModel.
    val model: StorytellerEntryPointViewModel<*> = when (dataModel) {
        is StorytellerClipsDataModel -> {
            // The component is built once per componentsKey and is reused across recompositions;
            // the factory below reads its view model from it.
            val appComponent: ClipsComponent = rememberComponent(componentsKey) {
                val storytellerComponent =
                    StorytellerComponents.getStorytellerComponent() as StorytellerComponent
                Preconditions.checkNotNull(dataModel)
                Preconditions.checkNotNull(delegate)
                ClipsComponentImpl(storytellerComponent, searchInput, dataModel, delegate)
            }
            // Ignores modelClass and always returns the component's view model, so the unchecked
            // cast holds only for StorytellerClipsEntryPointViewModel requests.
            val factory = object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return (appComponent as ClipsComponentImpl).createViewModel() as T
                }
            }
            // With a private store, the store and its owner are remembered per key, and
            // ViewModelStoreDisposableEffect is tied to that key and to this composition rather
            // than to the host screen.
            if (useOwnViewModelStore) {
                val hostViewModelStore = remember(componentsKey) { ViewModelStore() }
                val hostViewModelStoreOwner = remember(componentsKey) {
                    ViewModelStoreOwnerWrapper(hostViewModelStore)
                }

                DisposableEffect(componentsKey, ViewModelStoreDisposableEffect(hostViewModelStore))

                // viewModel returns the instance already held under this key in the store and
                // calls the factory only when none exists.
                viewModel<StorytellerClipsEntryPointViewModel>(
                    key = componentsKey,
                    viewModelStoreOwner = hostViewModelStoreOwner,
                    factory = factory
                )
            } else {
                viewModel<StorytellerClipsEntryPointViewModel>(key = componentsKey, factory = factory)
            }
                .apply {
                    // Binds the delegate on first composition and again whenever dataModel.id
                    // changes; the ON_RESUME effect binds it again after each return to the
                    // foreground.
                    LaunchedEffect(dataModel.id) {
                        bindComposable(delegate)
                    }

                    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                        bindComposable(delegate)
                    }
                }
        }
        is StorytellerStoriesDataModel -> {

            // Same store handling as the clips branch, except that the factory builds the stories
            // view model directly rather than through a component.
            if (useOwnViewModelStore) {
                val hostViewModelStore = remember(componentsKey) { ViewModelStore() }
                val hostViewModelStoreOwner = remember(componentsKey) { ViewModelStoreOwnerWrapper(hostViewModelStore) }
                DisposableEffect(componentsKey, ViewModelStoreDisposableEffect(hostViewModelStore))
                viewModel<StorytellerStoriesEntryPointViewModel>(
                    key = componentsKey,
                    viewModelStoreOwner = hostViewModelStoreOwner,
                    factory = object : ViewModelProvider.Factory {
                        override fun <T : ViewModel> create(modelClass: Class<T>): T {
                            val storytellerComponent =
                                StorytellerComponents.getStorytellerComponent() as StorytellerComponent
                            Preconditions.checkNotNull(dataModel)
                            Preconditions.checkNotNull(delegate)
                            @Suppress("UNCHECKED_CAST")
                            return StorytellerStoriesEntryPointViewModel(
                                delegate,
                                dataModel,
                                storytellerComponent,
                                searchInput
                            ) as T
                        }
                    }
                )
            } else {
                // Without a private store an ambient owner is required; if none is provided,
                // checkNotNull throws IllegalStateException with this message.
                val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }

                // The only initializer is for StorytellerStoriesEntryPointViewModel, so this
                // factory cannot create any other class.
                val factory = InitializerViewModelFactoryBuilder().apply {
                    addInitializer(StorytellerStoriesEntryPointViewModel::class) {
                        val storytellerComponent =
                            StorytellerComponents.getStorytellerComponent() as StorytellerComponent
                        Preconditions.checkNotNull(dataModel)
                        Preconditions.checkNotNull(delegate)
                        StorytellerStoriesEntryPointViewModel(
                            delegate,
                            dataModel,
                            storytellerComponent,
                            searchInput
                        )
                    }
                }.build()

                // Passes the owner's default creation extras when it offers them, otherwise passes
                // empty extras.
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }

                // Default path is equivalent to viewModel() delegation.
                viewModel(
                    modelClass = StorytellerStoriesEntryPointViewModel::class,
                    key = componentsKey,
                    viewModelStoreOwner = viewModelStoreOwner,
                    factory = factory,
                    extras = extras
                )
            }.apply {
                // Same delegate binding as the clips branch: on first composition, on each id
                // change and on each resume.
                LaunchedEffect(dataModel.id) {
                    bindComposable(delegate)
                }

                LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                    bindComposable(delegate)
                }
            }
        }
    }

    // Gives the state the theme's reorder animation flag and a reload callback. The callback
    // reloads only while dataModel.isValid() holds. The grid also receives isScrollableGrid, and a
    // state of any other type is never bound.
    LaunchedEffect(dataModel.id, activeTheme) {
        if (state is StorytellerRowState) {
            state.bind(activeTheme.lists.animateTilesOnReorder) {
                if (dataModel.isValid()) {
                    model.reloadData()
                }
            }
        } else if (state is StorytellerGridState) {
            state.bind(activeTheme.lists.animateTilesOnReorder, isScrollableGrid) {
                if (dataModel.isValid()) {
                    model.reloadData()
                }
            }
        }
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The current lifecycle state as Compose state. It is pushed to the model below and gates both
    // scroll helpers, which act only in RESUMED.
    val lifecycleState by lifecycle.currentStateFlow.collectAsState()

    LaunchedEffect(lifecycleState) {
        model.setCurrentLifecycleState(lifecycleState)
    }

    // Stopping halts auto reloading and drops the selected tile; the next ON_RESUME starts auto
    // reloading again.
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
        model.stopAutoReloading()
        model.clearSelection()
    }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.startAutoReloading()
    }

    // Reloads when the screen resumes after the first time, for example after a player on top of
    // it is dismissed. It skips that reload while the model reports a foreground reload.
    NonInitialResumeEffect(
        isReloadingOnForeground = { model.isReloadingOnForeground },
        reloadOnDismissPlayer = { model.reloadOnDismissPlayer() }
    )

    // Searches only when a search input is present, and searches again when either the input or
    // the data model changes.
    LaunchedEffect(searchInput, dataModel) {
        if (searchInput != null) {
            model.search(searchInput, delegate)
        }
    }

    val tileToScroll by model.scrollToTileState.collectAsState()

    // Collection pauses while the lifecycle is below STARTED, so the tile list may be stale until
    // the screen is visible again.
    val baseDataList by model.tileListDataFlow.collectAsStateWithLifecycle()

    // Only the row updates this flag, through onUpdateInteraction. Each change back to false calls
    // updateUI, and so does the first composition. The grid never changes it, so the grid gets
    // that first call only.
    var isContentInteractionHappening by remember { mutableStateOf(false) }
    // False while a programmatic scroll to the start runs, which turns off user scrolling in both
    // the row and the grid.
    var isScrollToStartIdle by remember { mutableStateOf(true) }

    TrackVisibleItems(state, model)

    LaunchedEffect(isContentInteractionHappening) {
        if (!isContentInteractionHappening) {
            model.updateUI()
        }
    }

    // Runs for the whole life of this composition. False values are ignored. A failed scroll is
    // logged, and finally always turns user scrolling back on and clears the request so the same
    // flag is not handled twice.
    LaunchedEffect(Unit) {
        model.scrollToStartAfterReload.collect { shouldScroll ->
            if (!shouldScroll) return@collect
            isScrollToStartIdle = false
            try {
                state.scrollToItem(0, 0)
            } catch (e: Exception) {
                model.logError(e)
            } finally {
                isScrollToStartIdle = true
                model.clearScrollToStart()
            }
        }
    }

    if (!isGrid && state is StorytellerRowState) {
        // Holds the ids of the items in rowLayoutInfo.visibleItemsInfo, including partly shown
        // ones. An index beyond the data maps to "", which mapNotNull keeps. With 3 tiles and
        // visible indices 2 and 3 this gives [id2, ""]. scrollToTile rejects empty tile ids, so ""
        // never matches.
        val fullyVisibleIDs by remember(state) {
            derivedStateOf {
                state.rowLayoutInfo.visibleItemsInfo.mapNotNull { tileInfo ->
                    val index = tileInfo.index
                    if (index in 0..baseDataList.lastIndex) baseDataList.getOrNull(tileInfo.index)?.id else ""
                }
            }
        }

        // On TV devices the row never scrolls by itself; elsewhere each new scroll request goes
        // through scrollToTile.
        LaunchedEffect(tileToScroll) {
            if (TvDeviceChecker.isTv(safeContext)) {
                return@LaunchedEffect
            }

            tileToScroll?.let { storytellerFetchedTile ->
                scrollToTile(fullyVisibleIDs, lifecycleState, state, storytellerFetchedTile)
            }
        }

            // User scrolling is off during a programmatic scroll to the start. The unread dot
            // appears only in search results, and tile clicks are dropped when clicksEnabled is
            // false.
            StorytellerRow(
                modifier = modifier.pointerInput(Unit, PointerInputBlock(null)),
                state = state,
                tiles = baseDataList,
                showBadge = isDarkTheme,
                roundTiles = dataModel.isRound,
                maxTiles = dataModel.displayLimit,
                theme = activeTheme,
                animatingTileId = tileToScroll?.id,
                shouldAnimate = {
                     model.shouldAnimate(modelDescription)
                },
                compact = isStory,
                showUnreadDot = searchInput != null,
                onClearSelection = { tileId ->
                    model.clearSelection()
                    (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).loggerProvider.get().info(
                        "animating tile cleared : $tileId", "Storyteller"
                    )
                },
                onUpdateInteraction = { hasInteraction ->
                    isContentInteractionHappening = hasInteraction
                    model.interacting = isContentInteractionHappening
                },
                userScrollEnabled = isScrollToStartIdle,
                visibleTiles = VisibleTiles(dataModel.visibleTiles),
                onTileClick = { tileId ->
                    if (clicksEnabled) {
                        // Passes the full theme rather than activeTheme, together with the style,
                        // so the click handler can resolve the variant itself.
                        model.onTileClicked(
                            context = safeContext,
                            id = tileId,
                            theme = theme,
                            style = dataModel.uiStyle,
                            listMarker = modelDescription,
                            isInSearch = searchInput != null
                        )
                    }
                },
                settingsTheme = model.getSettingsTheme(),
                heightType = dataModel.heightType
            )
    } else if(state is StorytellerGridState) {

        // Unlike the row version, indices beyond the data are dropped here, so this list holds
        // only real tile ids.
        val fullyVisibleIDs by remember(state) {
            derivedStateOf {
                state.gridLayoutInfo.visibleItemsInfo.mapNotNull { tileInfo ->
                    baseDataList.getOrNull(tileInfo.index)?.id
                }
            }
        }

        // Reported by the grid through itemHeightPx. It stays 0 until the first report.
        var topPadding by remember { mutableStateOf(0.dp) }

        // Outside search the grid scrolls by item index through scrollToTile. In search it
        // animates listState by a pixel distance built from grid sizes. Unlike the row, this path
        // is not skipped on TV.
        LaunchedEffect(tileToScroll) {
            tileToScroll.let { storytellerFetchedTile ->
                if (storytellerFetchedTile != null) {
                    if(searchInput == null){
                        scrollToTile(fullyVisibleIDs, lifecycleState, state, storytellerFetchedTile)
                    } else {
                        // Picks the light or dark sub-theme from isDarkTheme instead of using
                        // activeTheme.
                        val uiTheme = if (isDarkTheme) {
                            theme.dark
                        } else {
                            theme.light
                        }
                        // The column count is used in an integer division in
                        // scrollTileGridForSearch, so a value of 0 throws ArithmeticException
                        // there.
                        val cols = uiTheme.lists.grid.columns
                        // Converts tile spacing from dp and the reported item height to pixels, so
                        // both parts of the row stride are in the same units as the scroll
                        // offsets.
                        val cellSpacingPx = with(density) { uiTheme.lists.grid.tileSpacing.dp.toPx() }
                        val paddingStartPx = with(density) { topPadding.toPx() }

                        scrollTileGridForSearch(
                            storytellerFetchedTile,
                            lifecycleState,
                            listState,
                            paddingStartPx,
                            cellSpacingPx,
                            headerOffset,
                            cols
                        )
                    }
                }
            }
        }

            // Refresh state comes from the model and pull-to-refresh only sets model.ptrTriggered.
            // itemHeightPx stores the reported height in topPadding, which the search scroll uses
            // as the row height.
            StorytellerGrid(
                state = state,
                isRefreshing = model.isRefreshing,
                isDarkTheme = isDarkTheme,
                theme = activeTheme,
                readStatusChanged = tileToScroll?.id,
                shouldAnimate = {
                    model.shouldAnimate(modelDescription)
                },
                dimmed = isStory,
                outlined = searchInput != null,
                onClearSelection = {
                    model.clearSelection()
                },
                tiles = baseDataList,
                onTileClicked = { tileId ->
                    if (clicksEnabled) {
                       model.onTileClicked(
                           context = safeContext,
                           id = tileId,
                           theme = theme,
                           style = dataModel.uiStyle,
                           listMarker = modelDescription,
                           isInSearch = searchInput != null
                       )
                    }
                },
                modifier = modifier
                    .pointerInput(Unit, PointerInputBlock(null)),
                scrollable = isScrollableGrid,
                columnsKey = modelDescription,
                userScrollEnabled = isScrollToStartIdle,
                itemHeightPx = { topPadding = it },
                maxTiles = dataModel.displayLimit,
                onTriggerPtr = {model.ptrTriggered = true},
                settingsTheme = model.getSettingsTheme()
            )
    }
}

/**
 * rememberSaveable keeps the flag across configuration changes and state restoration, so the first
 * resume of a recreated screen counts as a later resume and can reload.
 */
@Composable
fun NonInitialResumeEffect(
    isReloadingOnForeground: () -> Boolean,
    reloadOnDismissPlayer: () -> Unit
) {
    // The first resume only sets the flag; later resumes reload unless a foreground reload is running
    val reloadWasCalled = rememberSaveable { mutableStateOf(false) }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {

        if (reloadWasCalled.value) {
            if (!isReloadingOnForeground()) {
                reloadOnDismissPlayer()
            }
        } else {
            reloadWasCalled.value = true
        }
    }
}

/**
 * Scrolls so that the tile's item starts at offset 0. Nothing happens unless the screen is
 * RESUMED, the id is not empty, the id is not already in the visible list and the index is at
 * least 0. Example: index 5, id not visible, resumed gives scrollToItem(5, 0).
 */
private suspend fun scrollToTile(
    fullyVisibleIDs: List<String>,
    lifecycleState: Lifecycle.State,
    state: StorytellerDataState,
    tile: ScrollTileModel
) {
    if (lifecycleState != Lifecycle.State.RESUMED) return
    if (tile.id.isEmpty() || fullyVisibleIDs.contains(tile.id)) return
    tile.index.takeIf { it > -1 }?.let { index ->
        state.scrollToItem(index, 0)
    }
}

// Scrolls the list by the distance between the current position and the tile's grid row below the header.
private suspend fun scrollTileGridForSearch(
    tile: ScrollTileModel,
    lifecycleState: Lifecycle.State,
    listState: LazyListState,
    topPaddingPx: Float,
    tileSpacingPx: Float,
    headerOffset: Float,
    columns: Int
) {
    // Example: index 7 with 3 columns is row 2. A 100px item height plus 8px spacing gives a 108px
    // stride, and a 50px header makes the target 266. At first item 1 with offset 20 the current
    // position is 128, so the list scrolls down 138px; a negative distance scrolls up.
    if (lifecycleState != Lifecycle.State.RESUMED) return
    tile.index.takeIf { it > -1 }?.let { index ->
        val targetRow = (index / columns).toFloat()
        val stridePx = topPaddingPx + tileSpacingPx
        val targetOffset = (targetRow * stridePx) + headerOffset

        // Treats every list item as one stride tall, so the current position is only as accurate
        // as that assumption.
        val row = listState.firstVisibleItemIndex
        val rowPx = listState.firstVisibleItemScrollOffset
        val currentScroll = row * stridePx + rowPx
        val scrollDistance = targetOffset - currentScroll
        listState.animateScrollBy(scrollDistance)
    }
}
