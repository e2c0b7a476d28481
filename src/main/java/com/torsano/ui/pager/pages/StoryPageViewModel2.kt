/*
 * Runs a timed story page. The constructor creates a ticker progress source for the page's
 * duration. It then starts three collectors in the view model scope: playing-state changes send
 * analytics for the player, each emission of the combined page state resends the playing state,
 * and a progress of zero resets forward navigation for this page. The collectors stop when the
 * view model scope is cancelled.
 */
package com.torsano.ui.pager.pages

import androidx.lifecycle.viewModelScope
import com.torsano.data.StorytellerDataSource
import com.torsano.data.settings.SettingsRepository
import com.torsano.ui.customviews.BasePlayer
import com.torsano.ui.di.datasource.DataSourceComponent
import com.torsano.ui.pager.StoryViewModel
import com.torsano.ui.pager.progress.sources.TickerProgress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class StoryPageViewModel2 : PageViewModel {

    private val pausedState = MutableStateFlow(false)

    val progressSource: TickerProgress

    constructor (
        dataSource: StorytellerDataSource,
        storyViewModel: StoryViewModel,
        storyId: String,
        pageId: String,
        scope: DataSourceComponent,
        snapshot: Map<*, *>?,
        storytellerPlayer: BasePlayer,
        settingsRepository: SettingsRepository
    ) : super(
        dataSource,
        storyViewModel,
        storyId,
        pageId,
        scope,
        snapshot,
        storytellerPlayer,
        settingsRepository
    ) {
        // Progress source that runs for the page's duration, given in seconds.
        progressSource = TickerProgress(viewModelScope).also {
            // The page duration is in seconds and the ticker counts in milliseconds, so a 5-second
            // page gives 5000.
            it.duration = page.duration * 1000L
            it.elapsed = 0
            it.callback = ProgressCompletionAction(
                this,
                it,
                storyViewModel,
                pageId
            )
            }

        // Emits nothing until all five inputs have a value, then emits again whenever any of them
        // changes.
        val pageState = combine(
            storyViewModel.pageVisibleFlow,
            playingState,
            pausedState,
            storyViewModel.resumedFlow,
            storyViewModel.overlayHolder,
            FiveFlagCondition()
        )
        playingState.onEach {
            sendAnalytics(storytellerPlayer)
        }.launchIn(viewModelScope)

        pageState.onEach {
            sendPlayingState()
        }.launchIn(viewModelScope)
        progressFlow.onEach {
            // Only a reset to zero calls resetForward; every other progress value is ignored.
            if (it == 0L) {
                storyViewModel.resetForward(pageId)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Returned as a read-only StateFlow, so callers cannot change the paused state.
     */
    override fun getPausedState(): StateFlow<Boolean> = pausedState

    companion object {
    }
}
