/*
 * Abstract base view model that holds the tile list state shown by a list entry point and decides
 * when its data is reloaded. On creation it adds a weak reference to itself to
 * ApplicationLifecycleRegistry, and on clearing it removes that entry. Going to the background
 * stops the auto-reload loop. Coming to the foreground restarts the loop and can also reload
 * whenever lifecycleState becomes active. New tiles wait in pendingTiles until updateUI publishes
 * them to tileListDataFlow. Subclasses supply the placeholders, the settings theme and reloadData.
 */
package com.torsano.ui.compose.viewmodel

import android.content.Context
import androidx.annotation.CallSuper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torsano.Storyteller
import com.torsano.data.ScopeHandle
import com.torsano.data.StorytellerDataModel
import com.torsano.data.platform.LogcatLogger
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.AdIndexMapper
import com.torsano.ui.common.lifecycle.ApplicationLifecycleListener
import com.torsano.ui.common.lifecycle.ApplicationLifecycleRegistry
import com.torsano.ui.common.lifecycle.ListenerMatcher
import com.torsano.ui.compose.ScrollTileModel
import com.torsano.ui.compose.TileModel
import com.torsano.ui.di.storytellerComponent
import com.torsano.ui.list.StorytellerListViewDelegate
import com.torsano.ui.search.SearchInput
import java.lang.ref.WeakReference
import javax.inject.Provider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal abstract class StorytellerEntryPointViewModel<T : StorytellerDataModel>(protected var searchInput: SearchInput?):
    ViewModel(), ApplicationLifecycleListener {

    /**
     * Starts at INITIALIZED and changes only through setCurrentLifecycleState. A StateFlow gives a
     * new collector its current value, so a foreground reload runs at once if the state is already
     * active.
     */
    protected val lifecycleState = MutableStateFlow(Lifecycle.State.INITIALIZED)

    /**
     * These hold the last auto-reload settings, so the no-argument startAutoReloading call in
     * onAppForegrounded reuses them. With the defaults of false and 0, no loop runs.
     */
    protected var autoReloadEnabled: Boolean = false
    protected var autoReloadDelay: Long = 0

    /**
     * Each job is cancelled before it is replaced, so at most one of each kind runs from this view
     * model.
     */
    protected var foregroundJob: Job? = null
    protected var autoReloadJob: Job? = null

    /**
     * Lazy, so the DI component is not read until the first use.
     */
    protected val tileAnimationController: Lazy<Provider<StorytellerTileAnimationController>> =
        lazy {
            storytellerComponent.tileAnimationControllerProvider
        }
    private val loggingService: Lazy<LogcatLogger> = lazy {
        storytellerComponent.platformProvider.get()
    }
    protected val logger = ScopeHandle(javaClass.simpleName)
    var interacting: Boolean = false

    var ptrTriggered: Boolean = false
    var isReloadingOnForeground: Boolean = false
        protected set

    //Data
    protected val tileListState = MutableStateFlow(getPlaceholders())
    /**
     * Tiles here are not visible to the UI until updateUI copies them into tileListState.
     */
    protected val pendingTiles: MutableList<TileModel> = mutableListOf()

    protected val scrollToStartState = MutableStateFlow(false)

    protected val refreshing = mutableStateOf(false)
    protected val selectedTileState = MutableStateFlow<ScrollTileModel?>(null)


    /**
     * Reads the Compose state value, so a composable that reads this property recomposes when
     * refreshing changes.
     */
    val isRefreshing: Boolean
        get() = refreshing.value

    val scrollToTileState: StateFlow<ScrollTileModel?> = selectedTileState.asStateFlow()
    val tileListDataFlow: StateFlow<ImmutableList<TileModel>> = tileListState

    val scrollToStartAfterReload: StateFlow<Boolean> = scrollToStartState

    /**
     * A weak reference keeps the registry from holding the view model alive. onCleared removes the
     * entry with ListenerMatcher.
     */
    init {
        // Register for app foreground/background callbacks
        Storyteller.internalApplicationLifecycleListener
        ApplicationLifecycleRegistry.listeners.add(WeakReference(this))
    }

    abstract fun shouldAnimate(listMarker: String): Boolean

    abstract fun getPlaceholders(): ImmutableList<TileModel>

    abstract fun updateCurrentVisibleItems(items: Set<Int>)

    fun clearScrollToStart() {
        scrollToStartState.value = false
    }

    /**
     * Logs before clearing, so the message shows the selection being dropped.
     */
    fun clearSelection() {
        loggingService.value.info(
            "$this Clearing selection ${selectedTileState.value}",
            tag = "TileAnimation",
        )
        selectedTileState.value = null
    }

    abstract fun bindComposable(delegate: StorytellerListViewDelegate)

    fun logError(e: Exception) {
        loggingService.value.info(
            "${javaClass.simpleName} Error: $e",
            "Storyteller"
        )
    }

    /**
     * Overrides must call super, or the auto-reload loop keeps running in the background.
     */
    @CallSuper
    override fun onAppBackgrounded() {
        stopAutoReloading()
    }

    @CallSuper
    override fun onAppForegrounded() {
        startAutoReloading()
        val theme = getSettingsTheme()
        // A null theme or a false flag skips the foreground reload. isReloadingOnForeground is set
        // on each emission and is never reset here.
        if (theme?.behavior?.reloading?.reloadOnForeground == true) {
            val job = lifecycleState
                .filter {
                    AdIndexMapper.isActiveState(it) && !Storyteller.isPlayerVisible
                }
                .onEach {
                    isReloadingOnForeground = true
                    reloadData()
                }
                .launchIn(viewModelScope)
            // Cancels the earlier collector, so foregrounding more than once does not reload
            // several times per state change.
            foregroundJob?.cancel()
            foregroundJob = job
        }
    }

    /**
     * foregroundJob is not cancelled here and ends only with viewModelScope.
     */
    override fun onCleared() {
        Storyteller.internalApplicationLifecycleListener
        ApplicationLifecycleRegistry.listeners.removeAll(ListenerMatcher(this))
        stopAutoReloading()
        super.onCleared()
    }
    abstract fun getSettingsTheme(): SettingsTheme?

    abstract fun reloadData(forceReload: Boolean = true, resetList: Boolean = true)

    /**
     * Reloads only when reloadOnExit is set and no search is active. It waits 500 ms, then calls
     * reloadData with forceReload false and resetList left at its default of true.
     */
    fun reloadOnDismissPlayer() {
        viewModelScope.launch {
            val settingsTheme = getSettingsTheme()
            if (settingsTheme?.behavior?.reloading?.reloadOnExit == true) {
                if (searchInput == null) {
                    delay(500)
                    reloadData(forceReload = false)
                }
            }
        }
    }

    open fun setCurrentLifecycleState(state: Lifecycle.State) {
        lifecycleState.value = state
    }

    abstract fun onTileClicked(context: Context, id: String, theme: UiTheme, style: StorytellerListViewStyle, listMarker: String, isInSearch: Boolean)

    abstract fun search(searchInput: SearchInput, delegate: StorytellerListViewDelegate)

    /**
     * For example, startAutoReloading(true, 30000) waits 30 s, reloads, then repeats every 30 s
     * until cancelled. Passing false stores the disabled setting and cancels the loop. The clips
     * view model reloads on every tick; other view models reload only when the story player is
     * hidden and the lifecycle state is active, and a skipped tick still waits a full delay.
     */
    fun startAutoReloading(enabled: Boolean = autoReloadEnabled, durationMs: Long = autoReloadDelay) {
        autoReloadEnabled = enabled
        autoReloadDelay = durationMs
        if (!enabled) {
            stopAutoReloading()
            return
        }
        val job = viewModelScope.launch {
            if (!this.isActive) return@launch
            delay(autoReloadDelay)
            do {
                if (this@StorytellerEntryPointViewModel is StorytellerClipsEntryPointViewModel) {
                    reloadData(forceReload = false, resetList = true)
                } else if (!Storyteller.isStoryPlayerVisible && AdIndexMapper.isActiveState(lifecycleState.value)) {
                    reloadData(forceReload = false, resetList = true)
                }
                if (!this.isActive) return@launch
                delay(autoReloadDelay)
            } while (true)
        }
        // The new loop is launched before the old one is cancelled, so the old loop stops and the
        // new one replaces it.
        autoReloadJob?.cancel()
        autoReloadJob = job
    }

    fun stopAutoReloading() {
        autoReloadJob?.cancel()
        autoReloadJob = null
    }

    /**
     * With an empty buffer, nothing changes and no scroll is requested. Otherwise the tiles are
     * published as an immutable copy, the buffer is emptied and a scroll to the start is flagged,
     * which the UI resets with clearScrollToStart.
     */
    fun updateUI() {
        if (pendingTiles.isNotEmpty()) {
            tileListState.value = pendingTiles.toImmutableList()
            pendingTiles.clear()
            scrollToStartState.value = true
        }
    }

}
