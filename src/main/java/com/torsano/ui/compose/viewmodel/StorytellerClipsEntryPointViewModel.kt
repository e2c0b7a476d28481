/*
 * Loads a clip feed for one collection, or for a search when a search input is set, turns it into
 * tiles and publishes them to the list state. reloadData runs in viewModelScope, picks the search
 * fetcher or the collection fetch, and sends success or failure through handleClipFeed or
 * onLoadComplete. Both report to the delegate and end a pull-to-refresh. A tile tap is reported to
 * the delegate, then opens the TV activity or the clip player. On phones the player gets a result
 * receiver that hands back a ScrollTileModel so the list selection can follow the player.
 */
package com.torsano.ui.compose.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.ResultReceiver
import androidx.core.os.BundleCompat
import androidx.lifecycle.viewModelScope
import com.torsano.Storyteller
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.domain.model.clip.isEmpty
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFeedFetcher
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFeedUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.GetClipsUseCase
import com.torsano.cliprefactoring.presentation.clip.ClipActivityLauncher
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.DisabledFeatureChecks
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.StorytellerError
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.settings.theme.SettingsThemeGetUseCase
import com.torsano.remote.common.NetworkError
import com.torsano.remote.common.result.OperationResult
import com.torsano.ui.compose.ScrollTileModel
import com.torsano.ui.compose.StorytellerTileType
import com.torsano.ui.compose.TileModel
import com.torsano.ui.compose.clipsToTiles
import com.torsano.ui.compose.withoutPlaceholders
import com.torsano.ui.list.StorytellerListViewDelegate
import com.torsano.ui.search.SearchInput
import com.torsano.ui.tv.ClipTvActivity
import com.torsano.ui.util.TvDeviceChecker
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

internal class StorytellerClipsEntryPointViewModel @Inject constructor(
  var delegate: StorytellerListViewDelegate,
  searchInput: SearchInput?,
  val dataModel: StorytellerClipsDataModel,
  private val settingsThemeGetUseCase: SettingsThemeGetUseCase,
  private val clipFeedUpdateUseCase: GetClipsUseCase,
  private val clipSearchFeedGetUseCase: ClipFeedFetcher,
  private val clipFeedUpdateCacheByViewedUseCase: ClipFeedUseCase,
) : StorytellerEntryPointViewModel<StorytellerClipsDataModel>(searchInput) {
  /**
   * Set only when a non-placeholder feed is handled; until then getSettingsTheme falls back to the
   * use case.
   */
  private var theme: SettingsTheme? = null
  override fun getPlaceholders(): ImmutableList<TileModel> = ClipModel.placeholders.clipsToTiles()
      .toImmutableList()
  override fun getSettingsTheme(): SettingsTheme? = theme ?: settingsThemeGetUseCase.get()
  /**
   * Rebuilt on every access from the current collection, so fetches and cache lookups always use
   * the same key.
   */
  private val clipKey: ClipKey
    get() = ClipKey(dataModel.collection, ClipKey.Type.Default)

  /**
   * Maps clip id to category names from the last handled feed; onTileClicked reads it and falls
   * back to an empty list for unknown ids.
   */
  private val clipCategories = mutableMapOf<String, List<String>>()

  /**
   * Starts the first load at construction without resetting the list.
   */
  init {
    reloadData(resetList = false)
  }

  private fun handleClipFeed(feed: ClipFeedModel) {
    clipCategories.clear()
    feed.clips.forEach {
      clipCategories[it.id] = it.categories.map { category -> category.name }
    }

    // Placeholders appear only outside search, so an empty search result gives an empty tile list.
    // Theme and auto-reload are updated only in the non-placeholder branch.
    val tiles = if (searchInput == null && feed.isEmpty()) getPlaceholders()
    else {
      theme = feed.theme
      startAutoReloading(feed.autoReloadEnabled, feed.autoReloadDurationMs)
      val hasViewedStatusIndicator =
        feed.enableViewedOrdering && !DisabledFeatureChecks.areClipViewedStatusDisabled(Storyteller)
      feed.clips.clipsToTiles(
        hasViewedStatusIndicator,
        feed.theme?.appearance?.tiles?.title?.show ?: false,
      )
    }.toImmutableList()

    // Cleared first so a batch parked by an earlier load cannot outlive this one; while the user
    // is interacting, tiles wait here instead of replacing the visible list.
    pendingTiles.clear()

    if (interacting) pendingTiles.addAll(tiles)
    else tileListState.value = tiles

    // Placeholders are excluded, so an empty collection reports a count of 0.
    delegate.onDataLoadComplete(true, null, tiles.withoutPlaceholders().size)
    if (ptrTriggered) {
      refreshing.value = false
      ptrTriggered = false
    }
  }

  override fun search(
    searchInput: SearchInput,
    delegate: StorytellerListViewDelegate
  ) {
    this.delegate = delegate
    this.searchInput = searchInput
    reloadData()
  }

  override fun reloadData(fresh: Boolean, resetList: Boolean) {
    viewModelScope.launch {
      delegate.onDataLoadStarted()
      if (ptrTriggered) {
        refreshing.value = true
      }
      val feedResult = searchInput?.let {
        clipSearchFeedGetUseCase.fetchFeed(it)
      } ?: clipFeedUpdateUseCase.getClips(clipKey, refresh = false)
      when (feedResult) {
        is OperationResult.Success -> {
          // A fresh load draws the fetched feed and scrolls back to the start.
          when (fresh) {
            true -> {
              handleClipFeed(feedResult.value)
              scrollToStartState.value = true
            }
            // Non-fresh reloads redraw from the cache lookup. If it returns null, the coroutine
            // ends without reporting completion or clearing isReloadingOnForeground.
            false -> clipFeedUpdateCacheByViewedUseCase.getClipFeed(clipKey)
              ?.let { handleClipFeed(it) } ?: return@launch
          }
          // Reached only after a feed has been handled, since a null cache lookup returns earlier.
          isReloadingOnForeground = false
        }
        is OperationResult.Failure -> {
          when (feedResult.exception) {
            is NetworkError -> {
              // On a network error the cached feed is shown instead. With no cache, the load is
              // reported as failed, as for any other error.
              clipFeedUpdateCacheByViewedUseCase.getClipFeed(clipKey)?.apply {
                handleClipFeed(this)
              } ?: onLoadComplete(false, StorytellerError.ContentNotFoundError, 0)
              isReloadingOnForeground = false
            }
            else -> {
              // Handle any other exceptions that occur
              onLoadComplete(false, StorytellerError.ContentNotFoundError, 0)
              isReloadingOnForeground = false
            }
          }
        }
      }
    }
  }

  private fun handleScrollTileResult(model: ScrollTileModel) {
    // For tiles [a, b, c] and model id b this gives 1; an id not in the list gives -1.
    val tileIndex = tileListState.value.toMutableList().indexOfFirst {
      it.id == model.id
    }.takeIf { it > -1 }

    selectedTileState.value = model.copy(index = tileIndex ?: -1)
  }

  override fun updateCurrentVisibleItems(items: Set<Int>) {
  }

  /**
   * Animation is enabled for every list marker.
   */
  override fun shouldAnimate(listMarker: String) = true

  override fun onTileClicked(context: Context, id: String, theme: UiTheme, style: StorytellerListViewStyle, listMarker: String, isInSearch: Boolean) {
    // The tap is reported before the player check, so it reaches the delegate even when opening is
    // disabled.
    delegate.onTileTapped(clipCategories[id]
      ?.let { StorytellerTileType.Clip(id, dataModel.collection, it) }
      ?: StorytellerTileType.Clip(id, dataModel.collection, emptyList()))
    // With player opening off in the active theme, the tap ends here.
    if (!theme.activeTheme(context, style).lists.enablePlayerOpen) {
      return
    }

    if (TvDeviceChecker.isTv(context)) {
      // The TV path passes a null result receiver, so no scroll result comes back from it.
      val intent = Intent(context, ClipTvActivity::class.java)
        .putExtra("ARG_CLIP_COLLECTION_ID", dataModel.collection)
        .putExtra("ARG_CLIP_ID", id)
        .putExtra("ARG_RESULT_RECEIVER", null as Parcelable?)
      // The analytics context is copied into a HashMap so it can be passed as a Serializable
      // extra.
      dataModel.context?.let { intent.putExtra("ARG_ANALYTICS_CONTEXT", HashMap(it)) }
      context.startActivity(intent)
    } else {
      val resultReceiver = ScrollTileResultReceiver(this, delegate)
      // openedReason tells list taps from search taps by whether a search input is set.
      ClipActivityLauncher().launch(context, dataModel.collection, id, openedReason = if (searchInput == null) OpenedReason.CLIP_LIST_TAPPED else OpenedReason.SEARCH_TAP, analyticsContext = dataModel.context, searchInput = searchInput, resultReceiver = resultReceiver, defaultTheme = theme.activeTheme(context, style))
    }
  }

  /**
   * Used on failure paths; like handleClipFeed, it clears the refresh indicator only when a
   * pull-to-refresh started the load.
   */
  private fun onLoadComplete(
    success: Boolean,
    storytellerError: StorytellerError,
    loadedTileCount: Int,
  ) {
    delegate.onDataLoadComplete(success, storytellerError, loadedTileCount)
    if (ptrTriggered) {
      refreshing.value = false
      ptrTriggered = false
    }
  }

  /**
   * Holds weak references so a pending receiver does not keep the view model or delegate alive.
   * The main-looper Handler delivers results on the main thread.
   */
  private class ScrollTileResultReceiver(
    viewModel: StorytellerClipsEntryPointViewModel,
    delegate: StorytellerListViewDelegate
  ) : ResultReceiver(Handler(Looper.getMainLooper())) {

    private val viewModelRef = WeakReference(viewModel)
    private val delegateRef = WeakReference(delegate)

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
      when (resultCode) {
        // Only this result code is handled; a bundle without the model throws, while a null bundle
        // only dismisses.
        1001 -> {
          delegateRef.get()?.onPlayerDismissed()
          if (resultData != null) {
            val model = BundleCompat.getParcelable(resultData, "scroll_tile_model", ScrollTileModel::class.java)
              ?: error("Missing parcelable type:ScrollTileModel for key: scroll_tile_model")
            viewModelRef.get()?.handleScrollTileResult(model)
          }
        }
      }
    }
  }
  /**
   * Replaces the delegate, so later load and tap callbacks go to the newly bound one.
   */
  override fun bindComposable(delegate: StorytellerListViewDelegate) {
    this.delegate = delegate
  }
}
