/*
 * Builds a ClipListViewModel: the params are cast to ClipDependencies, whose component supplies
 * repositories, providers and the context. These are wrapped into use cases, an ads repository and
 * its holder, a bottom-banner ad service and other helpers. They are passed, together with the
 * dependencies' launch values (start clip, feed, key, search input, theme, flags, reason,
 * analytics holder), to the view model's constructor. Each call to create builds a fresh set of
 * these objects, and the requested modelClass is not inspected.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.cliprefactoring.domain.providers.AdsRepositoryHolder
import com.torsano.cliprefactoring.domain.providers.ClipBottomBannerAdService
import com.torsano.cliprefactoring.domain.usecase.clip.ClipAdsUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFeedSaver
import com.torsano.cliprefactoring.domain.usecase.clip.ClipSettingsReadUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.GetAdInitialIndexUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.CustomAttributeCounter
import com.torsano.cliprefactoring.domain.usecase.clip.GetClipPagingConfigUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.GetClipsUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ObserveClipUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.RecentClipTracker
import com.torsano.data.ads.ClipAdsRepository
import com.torsano.domain.settings.theme.SettingsThemeGetUseCase
import com.torsano.domain.usecases.analytics.DurationViewedManager
import com.torsano.domain.usecases.data.ShouldUseGamRepositoryForAdsUseCase
import com.torsano.ui.ContextThemeResolver
import com.torsano.ui.di.ClipDependencies
import com.torsano.ui.di.compose.clips.ClipViewModelParams

/**
 * ViewModel factory that builds ClipListViewModel together with its use cases from the given
 * parameters and component.
 */
internal class ClipViewModelFactory(private val params: ClipViewModelParams) :
    ViewModelProvider.Factory {

  /**
   * The final cast to T cannot be checked at runtime because of type erasure, so asking for an
   * unrelated ViewModel type fails only where the result is used.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Precondition: params must also implement ClipDependencies, otherwise this cast throws
    // ClassCastException.
    val dependencies = params as ClipDependencies
    val clipsRepository = dependencies.component.clipRepository()

    // Only the list-loading use case takes this local repository; the other repository-backed
    // helpers below call clipRepository() again.
    val getClipsUseCase = GetClipsUseCase(clipsRepository)

    val observeClipUseCase = ObserveClipUseCase(dependencies.component.clipRepository())

    val loadingManager = dependencies.component.loadingManagerProvider.get()

    val recentClipTracker = RecentClipTracker(dependencies.component.clipRepository())

    val getClipPagingConfigUseCase =
        GetClipPagingConfigUseCase(dependencies.component.settingsRepositoryProvider.get())

    // A new ClipAdsRepository is made per view model from the component's delegate, logger, cache,
    // IO scope, filters, preferences and ads analytics; it reaches ClipAdsUseCase only through the
    // holder below.
    val adsRepository =
        ClipAdsRepository(
            dependencies.component.storytellerDelegateProvider.get(),
            dependencies.component.loggerProvider.get(),
            dependencies.component.storyCacheProvider.get(),
            dependencies.component.ioCoroutineScopeProvider.get(),
            dependencies.component.storyFiltersProvider.get(),
            dependencies.component.storyPreferencesProvider.get(),
            dependencies.component.clipAdsAnalyticsManagerProvider.get())

    val adsRepositoryHolder = AdsRepositoryHolder(adsRepository)

    val clipAdsUseCase =
        ClipAdsUseCase(
            adsRepositoryHolder,
            dependencies.component.settingsRepositoryProvider.get(),
            ShouldUseGamRepositoryForAdsUseCase(dependencies.component.storyPreferencesProvider.get()),
        )

    val clipSettingsReadUseCase =
        ClipSettingsReadUseCase(dependencies.component.settingsRepositoryProvider.get())

    val getAdInitialIndexUseCase =
        GetAdInitialIndexUseCase(dependencies.component.settingsRepositoryProvider.get())

    val contextThemeResolver = ContextThemeResolver(dependencies.component.context)

    val settingsThemeGetUseCase =
        SettingsThemeGetUseCase(dependencies.component.settingsRepositoryProvider.get())

    val analyticsManager = dependencies.component.clipAnalyticsManagerProvider.get()

    val clipAdsAnalyticsManager = dependencies.component.clipAdsAnalyticsManagerProvider.get()

    // A fresh DurationViewedManager per view model; its isRunning, startTimeMs and accumulatedMs
    // fields are what PauseTimerAction updates through the view model.
    val durationViewedManager = DurationViewedManager()

    val clipFeedSaver = ClipFeedSaver(dependencies.component.clipRepository())

    val customAttributeCounter =
        CustomAttributeCounter(dependencies.component.userAttributesProvider.get())

    val logcatLogger = dependencies.component.loggerProvider.get()

    val audioController = dependencies.component.audioControllerProvider.get()

    val clipBottomBannerAdService =
        ClipBottomBannerAdService(
            dependencies.component.storyFiltersProvider.get(),
            dependencies.component.loggerProvider.get(),
            dependencies.component.storyPreferencesProvider.get(),
            dependencies.component.clipAdsAnalyticsManagerProvider.get())

    val clipAudioFocusManager = dependencies.component.audioFocusManagerProvider.get()

    // Arguments are positional, so their order must match ClipListViewModel's constructor: the
    // eight launch values from the dependencies first, then the collaborators built above.
    return ClipListViewModel(
        dependencies.startClipId,
        dependencies.initialFeed,
        dependencies.clipKey,
        dependencies.searchInput,
        dependencies.theme,
        dependencies.skipInitialLoad,
        dependencies.openedReason,
        dependencies.analyticsHolder,
        getClipsUseCase,
        observeClipUseCase,
        loadingManager,
        recentClipTracker,
        getClipPagingConfigUseCase,
        clipAdsUseCase,
        clipSettingsReadUseCase,
        getAdInitialIndexUseCase,
        contextThemeResolver,
        settingsThemeGetUseCase,
        analyticsManager,
        clipAdsAnalyticsManager,
        durationViewedManager,
        clipFeedSaver,
        customAttributeCounter,
        logcatLogger,
        audioController,
        clipBottomBannerAdService,
        clipAudioFocusManager) as
        T
  }
}
