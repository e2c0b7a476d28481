/*
 * Builds the single-clip ClipViewModel by hand from a component holder, constructing its use
 * cases, repositories and subtitle pipeline inline. Shared services come from the app component's
 * providers through get(), while most use cases each wrap the result of a separate
 * createClipRepository() call. The subtitle chain nests a context-backed cache storage and a
 * Retrofit-created API inside a repository, which feeds a loader together with a parser built from
 * a dispatcher and a logger.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.cliprefactoring.data.datasource.subtitle.SubtitleCacheStorage
import com.torsano.cliprefactoring.data.datasource.subtitle.SubtitleRemoteSource
import com.torsano.cliprefactoring.data.remote.api.SubtitleApi
import com.torsano.cliprefactoring.data.repository.ClipSubtitleRepository
import com.torsano.cliprefactoring.domain.providers.ClipShareHandler
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFollowableCategoryUnfollowUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipDetailUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFollowableCategoryGetStatusUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFollowableCategoryFollowUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipSourceHolder
import com.torsano.cliprefactoring.domain.usecase.clip.ShareClipUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipChecker
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipRemover
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipsMarker
import com.torsano.cliprefactoring.domain.usecase.subtitle.ClipSubtitlesLoader
import com.torsano.cliprefactoring.domain.usecase.subtitle.SubtitlePreferencesReader
import com.torsano.cliprefactoring.domain.usecase.subtitle.SubtitlePreferencesStore
import com.torsano.cliprefactoring.presentation.clip.components.SettingsHolder
import com.torsano.domain.clips.SubtitleParseUseCase
import com.torsano.domain.settings.theme.SettingsThemeGetUseCase
import com.torsano.domain.usecases.analytics.DurationViewedManager
import com.torsano.domain.usecases.clip.ClipSettingsUseCase
import com.torsano.ui.ContextThemeResolver
import com.torsano.ui.di.ClipComponent
import com.torsano.ui.di.compose.clips.ClipComponentHolder
import dagger.internal.Preconditions

/**
 * The requested ViewModel class is ignored: every create call returns a new ClipViewModel.
 */
internal class ClipViewModelFactory(
    private val dependencies: ClipComponentHolder,
) : ViewModelProvider.Factory {

    /**
     * Callers must request ClipViewModel or a supertype of it. Because of generic erasure, the
     * cast to T is unchecked, so a mismatch only fails later, where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The holder must actually be a ClipComponent; otherwise this cast throws
        // ClassCastException before anything is built.
        val component = dependencies as ClipComponent
        // createClipRepository() is called once for each of the eight repository-backed use cases,
        // and settingsRepositoryProvider.get() four times. Parameter names differ from the types
        // passed: clipPrefetchUseCase gets the follow use case, clipDeleteUseCase gets the
        // unfollow one, clipObserveUseCase gets the follow-status one, and audioDelegateProvider
        // gets the ads delegate provider. DurationViewedManager and ClipCompletionTracker are
        // created new for each view model. Preconditions.checkNotNullFromProvides throws if
        // Retrofit's create returns null, which stops construction of the whole view model.
        return ClipViewModel(
            clip = component.clip,
            key = component.key,
            theme = component.theme,
            settingsTheme = component.settingsTheme,
            searchInput = component.searchInput,
            feedIndex = component.feedIndex,
            analyticsParams = component.analyticsParams,
            contextThemeResolver = ContextThemeResolver(component.appComponent.context),
            settingsThemeGetUseCase =
                SettingsThemeGetUseCase(component.appComponent.settingsRepositoryProvider.get()),
            clipDetailUseCase = ClipDetailUseCase(component.appComponent.createClipRepository()),
            settingsHolder = SettingsHolder(settingsRepository = component.appComponent.settingsRepositoryProvider.get()),
            playerController = component.appComponent.playerControllerProvider.get(),
            adsPort = component.appComponent.adsPortProvider.get(),
            viewedClipChecker = ViewedClipChecker(component.appComponent.createClipRepository()),
            clipPrefetchUseCase = ClipFollowableCategoryFollowUseCase(component.appComponent.createClipRepository()),
            clipDeleteUseCase = ClipFollowableCategoryUnfollowUseCase(component.appComponent.createClipRepository()),
            clipObserveUseCase = ClipFollowableCategoryGetStatusUseCase(component.appComponent.createClipRepository()),
            clipSettingsUseCase = ClipSettingsUseCase(component.appComponent.settingsRepositoryProvider.get()),
            audioDelegateProvider = component.appComponent.adsDelegateProviderProvider.get(),
            viewedClipsMarker = ViewedClipsMarker(component.appComponent.createClipRepository()),
            viewedClipRemover = ViewedClipRemover(component.appComponent.createClipRepository()),
            clipSourceHolder = ClipSourceHolder(component.appComponent.createClipRepository()),
            clipShareHandler =
                ClipShareHandler(
                    context = component.appComponent.context,
                    clipShareHandler =
                        ShareClipUseCase(
                            settingsRepository = component.appComponent.settingsRepositoryProvider.get(),
                        ),
                ),
            clipSubtitlesLoader =
                ClipSubtitlesLoader(
                    clipSubtitleRepository =
                        ClipSubtitleRepository(
                            clipSubtitleCacheStorage = SubtitleCacheStorage(component.appComponent.context),
                            subtitleRemoteSource =
                                SubtitleRemoteSource(
                                    subtitleApi =
                                        Preconditions.checkNotNullFromProvides(
                                            component.appComponent.retrofitProvider.get()
                                                .create(SubtitleApi::class.java),
                                        ),
                                ),
                        ),
                    subtitleParseUseCase =
                        SubtitleParseUseCase(
                            pagerDispatcher = component.appComponent.dispatcherProvider.get(),
                            platformLogger = component.appComponent.platformLoggerProvider.get(),
                        ),
                ),
            clipSubtitlesReader =
                SubtitlePreferencesReader(
                    preferenceService = component.appComponent.preferenceServiceProvider.get(),
                ),
            subtitleStore =
                SubtitlePreferencesStore(
                    preferenceService = component.appComponent.preferenceServiceProvider.get(),
                ),
            playbackAnalyticsUseCases = component.appComponent.playbackAnalyticsProvider.get(), // PlaybackAnalyticsUseCases
            durationViewedManager = DurationViewedManager(),
            analyticsLogger2 = component.appComponent.analyticsLoggerProvider.get(), // AnalyticsLogger
            clipAdsAnalyticsManager = component.appComponent.clipAdsAnalyticsProvider.get(), // ClipAdsAnalyticsManager
            screenEventBus = component.appComponent.screenEventBusProvider.get(),
            clipCompletionTracker = ClipCompletionTracker(),
            auxiliaryService = component.appComponent.audioControllerProvider.get(),
            clipAudioFocusManager = component.appComponent.audioFocusManagerProvider.get(),
        ) as T
    }
}
