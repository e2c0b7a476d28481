/*
 * Creates the TV clips view model from the component holder, which must actually be a
 * ClipTvComponent. Each call builds fresh use cases, a fresh recent-clip tracker and a fresh
 * analytics service around the singleton component's clip repository. The loading manager, player,
 * settings store, analytics loggers and theme resolver are taken from providers. The requested
 * class is never consulted.
 */
package com.torsano.ui.tv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFeedSaver
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFeedGetFromCacheUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.GetClipPagingConfigUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.GetClipsUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ObserveClipUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.RecentClipTracker
import com.torsano.ui.di.ClipTvComponent
import com.torsano.ui.di.compose.tv.TvComponentHolder
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl

class TvViewModelFactory(private val componentHolder: TvComponentHolder) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast throws ClassCastException if the holder is any other TvComponentHolder
        // implementation.
        val comp = componentHolder as ClipTvComponent

        // The ClipsTvViewModel is cast to T without checking modelClass, and the suppression above
        // silences the warning for that cast.
        return ClipsTvViewModel(
            feedId = comp.feedId,
            stdFeedId = comp.clipKey,
            loadingManager = comp.singletonComponent.pagerProvider.get(),
            recentClipTracker = RecentClipTracker(comp.singletonComponent.clipRepository()),
            observeClipUseCase = ObserveClipUseCase(comp.singletonComponent.clipRepository()),
            getClipsUseCase = GetClipsUseCase(comp.singletonComponent.clipRepository()),
            getClipPagingConfigUseCase = GetClipPagingConfigUseCase(comp.singletonComponent.settingsStoreProvider.get()),
            clipStoreHolder = ClipFeedGetFromCacheUseCase(repository = comp.singletonComponent.clipRepository()),
            clipFeedSaver = ClipFeedSaver(repository = comp.singletonComponent.clipRepository()),
            player = comp.singletonComponent.playerProvider.get(),
            themeResolver = comp.themeResolverProvider.get(),
            analytics = ClipTvAnalyticsServiceImpl(
                analyticsLogger = comp.singletonComponent.analyticsLoggerProvider.get(),
                playbackAnalytics = comp.singletonComponent.playbackAnalyticsProvider.get(),
                clipKey = comp.clipKey,
                feedTitle = comp.feedTitle
            )
        ) as T
    }
}
