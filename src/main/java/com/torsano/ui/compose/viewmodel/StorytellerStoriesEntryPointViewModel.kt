/*
 * Loads the stories of a row or grid from the data source of its page scope, turns them into tile
 * models and publishes them to the inherited tile state, holding them back while the user
 * interacts. On init it reloads once, then follows later emissions of the scope's story items so
 * that read-state changes reach the tiles. A tile tap records which list opened the player, hands
 * the list's theme and style to the scope's player factory and opens the story. When the player is
 * dismissed with result code 1001, a receiver maps the returned tile to its current index. The
 * scope container acquired on first use is released in onCleared.
 */
package com.torsano.ui.compose.viewmodel

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import androidx.core.os.BundleCompat
import androidx.lifecycle.viewModelScope
import com.torsano.Storyteller
import com.torsano.data.NoOpEventListener
import com.torsano.data.PageScopeId
import com.torsano.data.StoryItem
import com.torsano.data.StorytellerDataSource
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.data.settings.SettingsRepository
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.StorytellerError
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.arePageReadStatusDisabled
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.settings.theme.SettingsThemeGetUseCase
import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.compose.ScrollTileModel
import com.torsano.ui.compose.StorytellerTileType
import com.torsano.ui.compose.TileModel
import com.torsano.ui.compose.storyToTile
import com.torsano.ui.compose.withoutPlaceholders
import com.torsano.ui.di.ClipsComponent
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.list.StorytellerListViewDelegate
import com.torsano.ui.search.SearchInput
import java.lang.ref.WeakReference
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * View model of a stories row or grid: its stories come from the data source of the list's scope
 * (its categories), the same scope the story player is opened on.
 */
internal class StorytellerStoriesEntryPointViewModel(
    var delegate: StorytellerListViewDelegate,
    val dataModel: StorytellerStoriesDataModel,
    private val component: StorytellerComponent,
    searchInput: SearchInput?,
) : StorytellerEntryPointViewModel<StorytellerStoriesDataModel>(searchInput) {

    /**
     * Null categories become an empty scope. onTileClicked opens the player with this same key, so
     * the list and the player share one container.
     */
    private val scope = PageScopeId(dataModel.categories.orEmpty())

    // Acquired with this view model's handle on first use; released in onCleared.
    private val dataSourceComponent by lazy {
        component.scopeManagerProvider.get().containerOf(scope, logger) as ClipsComponent
    }
    /**
     * This is a getter, so each access asks the factory provider again. reloadData keeps one
     * reference in source so that the reload and its callback use the same object.
     */
    private val dataSource: StorytellerDataSource
        get() = dataSourceComponent.storyViewModelFactory.get() as StorytellerDataSource

    /**
     * getSettingsTheme may return null; tilesOf then shows titles by default.
     */
    private val settingsThemeGetUseCase =
        SettingsThemeGetUseCase(component.settingsRepositoryProvider.get() as SettingsRepository)

    // The list whose tile opened the player; only that list animates the tile on return.
    private var openedFromList: String? = null

    init {
        // forceReload is false, so the first load never sets scrollToStartState.
        reloadData(forceReload = false, resetList = false)
        // A page read in the player rebuilds the items of the scope's stories model with their
        // read state (StoryPagerViewModel.markPageRead): the tiles follow them
        viewModelScope.launch {
            // drop(1) skips the value held when collection starts, since the init reload already
            // turns that list into tiles through handleStories.
            dataSource.storiesDataModel.storyPagerItems.drop(1).collect { showTiles(tilesOf(it)) }
        }
    }

    /**
     * Five placeholder stories, built with read status off and titles on (the same argument order
     * as in tilesOf).
     */
    override fun getPlaceholders(): ImmutableList<TileModel> =
        Story.placeholders(PLACEHOLDER_COUNT).map { StoryItem(it, false).storyToTile(false, true) }.toImmutableList()

    override fun getSettingsTheme(): SettingsTheme? = settingsThemeGetUseCase.get()

    /**
     * Only the list whose marker was recorded at the last tap animates. Before any tap
     * openedFromList is null, so no list does.
     */
    override fun shouldAnimate(listMarker: String): Boolean = listMarker == openedFromList

    override fun updateCurrentVisibleItems(items: Set<Int>) {
    }

    override fun bindComposable(delegate: StorytellerListViewDelegate) {
        this.delegate = delegate
    }

    override fun search(searchInput: SearchInput, delegate: StorytellerListViewDelegate) {
        // The new input is stored before reloading so that tilesOf sees it: with a search input
        // set, an empty result shows no tiles instead of placeholders.
        this.searchInput = searchInput
        this.delegate = delegate
        reloadData()
    }

    override fun reloadData(forceReload: Boolean, resetList: Boolean) {
        delegate.onDataLoadStarted()
        // For a pull to refresh, the indicator stays on until finishRefresh clears it, on success
        // or failure.
        if (ptrTriggered) {
            refreshing.value = true
        }
        val source = dataSource
        // The categories are set on the source before every reload.
        source.categories = dataModel.categories.orEmpty()
        source.reloadAll { success ->
            viewModelScope.launch {
                if (success) {
                    handleStories(source.storiesDataModel.storyPagerItems.value)
                    // Only a forced reload asks the list to scroll to its start, after the new
                    // tiles are published.
                    if (forceReload) scrollToStartState.value = true
                } else {
                    // A failed load reports zero tiles with ContentNotFoundError.
                    delegate.onDataLoadComplete(false, StorytellerError.ContentNotFoundError, 0)
                    finishRefresh()
                }
                // Cleared on both outcomes.
                isReloadingOnForeground = false
            }
        }
    }

    private fun handleStories(items: List<StoryItem>) {
        val tiles = tilesOf(items)
        showTiles(tiles)
        // The count excludes placeholders, so an empty result outside search reports 0 even though
        // five placeholders show.
        delegate.onDataLoadComplete(true, null, tiles.withoutPlaceholders().size)
        finishRefresh()
    }

    /**
     * For example, with a display limit of 10 and 25 items, the first 10 become tiles; with no
     * search and 0 items, five placeholders are returned.
     */
    private fun tilesOf(items: List<StoryItem>): ImmutableList<TileModel> {
        val showTitle = getSettingsTheme()?.appearance?.tiles?.title?.show ?: true
        val enableReadStatus = !Storyteller.arePageReadStatusDisabled()
        // An empty list outside search shows placeholders, as the clips lists do.
        return if (searchInput == null && items.isEmpty()) getPlaceholders()
        else items.take(dataModel.displayLimit).map { it.storyToTile(enableReadStatus, showTitle) }.toImmutableList()
    }

    private fun showTiles(tiles: ImmutableList<TileModel>) {
        // Cleared first, so a later batch replaces tiles still waiting rather than being appended
        // to them.
        pendingTiles.clear()
        // While the user is interacting, new tiles wait in pendingTiles (see updateUI).
        if (interacting) pendingTiles.addAll(tiles)
        else tileListState.value = tiles
    }

    private fun finishRefresh() {
        if (ptrTriggered) {
            refreshing.value = false
            ptrTriggered = false
        }
    }

    override fun onTileClicked(context: Context, id: String, theme: UiTheme, style: StorytellerListViewStyle, listMarker: String, isInSearch: Boolean) {
        delegate.onTileTapped(StorytellerTileType.Story(id, dataModel.categories.orEmpty()))
        // The tap reaches the delegate even when the theme disables opening the player.
        if (!theme.activeTheme(context, style).lists.enablePlayerOpen) {
            return
        }
        // The player of this scope starts with the list's theme and style.
        (dataSourceComponent.storyUiFactory.get() as StyledThemeResolver).apply {
            this.theme = theme
            this.style = style
        }
        // Recorded before opening, so that shouldAnimate picks this list on return.
        openedFromList = listMarker
        dataSource.openStory(
            context = context,
            scope = scope,
            startingStoryId = id,
            clearAllModels = false,
            playbackMode = PlaybackMode.LIST,
            isInSearch = isInSearch,
            listener = NoOpEventListener,
            openedReason = if (isInSearch) OpenedReason.SEARCH_TAP else OpenedReason.STORY_LIST_TAPPED,
            analyticsContext = dataModel.context,
            resultReceiver = ScrollTileResultReceiver(this, delegate),
        )
    }

    private fun handleScrollTileResult(model: ScrollTileModel) {
        // indexOfFirst gives -1 when the returned tile is no longer among the tiles, and that -1
        // is stored as the index.
        val tileIndex = tileListState.value.indexOfFirst { it.id == model.id }
        selectedTileState.value = model.copy(index = tileIndex)
    }

    override fun onCleared() {
        // Balances the containerOf acquisition made in dataSourceComponent.
        component.scopeManagerProvider.get().release(logger)
        super.onCleared()
    }

    /**
     * Gets the player's result: code 1001 when it is dismissed, with the tile to scroll back to.
     * Holds the view model and delegate weakly, as the receiver travels with the player intent.
     */
    private class ScrollTileResultReceiver(
        viewModel: StorytellerStoriesEntryPointViewModel,
        delegate: StorytellerListViewDelegate,
    ) : ResultReceiver(Handler(Looper.getMainLooper())) {
        private val viewModelRef = WeakReference(viewModel)
        private val delegateRef = WeakReference(delegate)

        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            // Other result codes are ignored. A dismissal without a scroll_tile_model still
            // notifies the delegate but selects no tile.
            if (resultCode != 1001) return
            delegateRef.get()?.onPlayerDismissed()
            val model = resultData?.let {
                BundleCompat.getParcelable(it, "scroll_tile_model", ScrollTileModel::class.java)
            } ?: return
            viewModelRef.get()?.handleScrollTileResult(model)
        }
    }

    private companion object {
        const val PLACEHOLDER_COUNT = 5
    }
}
