/*
 * Builds a StoryPageViewModel for one story. It combines the per-story arguments given at
 * construction with shared services taken from the assisted factory's dependency holder. As a
 * ViewModelProvider.Factory, its create is called by the provider when no model is cached for the
 * key. Whatever class is requested, a StoryPageViewModel is returned, so callers must request that
 * type.
 */
package com.torsano.ui.pager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.domain.entities.PlaybackMode
import com.torsano.ui.compose.components.cards.ActionManager
import com.torsano.ui.common.LoadingManager
import com.torsano.ui.di.datasource.DataSourceComponent
import com.torsano.data.download.DownloadService
import com.torsano.data.platform.LogcatLogger
import com.torsano.ui.bottomsheet.WebViewContainer
import com.torsano.cliprefactoring.domain.usecase.subtitle.SubtitlePreferencesReader
import com.torsano.cliprefactoring.domain.usecase.subtitle.SubtitlePreferencesStore
import com.torsano.domain.usecases.subtitle.SubtitlePreferenceUseCase
import com.torsano.domain.usecases.settings.SettingsUseCases

internal class StoryViewModelFactory(
    private val factory: StoryViewModelAssistedFactory,
    private val storyId: String,
    private val parentViewModel: StoryPagerViewModel,
    private val playbackMode: PlaybackMode,
    private val dataSourceProvider: DataSourceComponent
) : ViewModelProvider.Factory {
    /**
     * Covers the cast of the built model to T, which the compiler cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The assisted factory must also implement ViewModelDependenciesHolder, or this cast
        // throws ClassCastException.
        val core = (factory as ViewModelDependenciesHolder).dependencies
        // Each shared service is fetched with get() and cast to its concrete type, so a binding of
        // the wrong type fails here at creation time.
        return StoryPageViewModel(
            storyId = storyId,
            parentViewModel = parentViewModel,
            playbackMode = playbackMode,
            dataSourceProvider = dataSourceProvider,
            loadingManager = core.loadingManager.get() as LoadingManager,
            downloadService = core.downloadService.get() as DownloadService,
            logger = core.logger.get() as LogcatLogger,
            webViewPreloader = core.webViewPreloader.get() as WebViewContainer,
            subtitleReader = core.subtitlePreferencesReader.get() as SubtitlePreferencesReader,
            subtitleStore = core.subtitlePreferencesStore.get() as SubtitlePreferencesStore,
            subtitlePreferenceUseCase = core.subtitlePreferenceUseCase.get() as SubtitlePreferenceUseCase,
            actionManager = core.actionManager.get() as ActionManager,
            settingsUseCases = core.settingsUseCases.get() as SettingsUseCases
        ) as T
    }

}
