/*
 * Holds the providers of a story analytics tracker's dependencies and builds a tracker from them
 * on demand. The constructor only stores the providers. get() resolves each provider in the
 * tracker's constructor order, casts the untyped results to the types the tracker expects, and
 * adds a DurationViewedManager of its own. The tracker receives both the story and page sink
 * (analytics) and the ad-page sink (adAnalytics).
 */
package com.torsano.domain.usecases.analytics;

import com.torsano.cliprefactoring.domain.usecase.subtitle.SubtitlePreferencesStore;
import com.torsano.data.SearchInputHolder;
import com.torsano.data.StoryNavigator;
import com.torsano.data.StorytellerDataSource;
import com.torsano.data.platform.LogcatLogger;
import com.torsano.data.settings.SettingsRepository;
import com.torsano.domain.usecases.interactions.MarkStorySwipedUseCase;
import com.torsano.ui.customviews.BasePlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates the {@link StoryAnalyticsTracker} of one data-source scope. Each tracker gets its own new
 * DurationViewedManager, since the viewed duration belongs to that tracker alone.
 */
public final class AnalyticsEventUseCaseFactory implements Factory {
    /**
     * The only typed provider; its result is passed without a cast.
     */
    public final Provider<SearchInputHolder> scopeProvider;
    /**
     * Untyped provider; its result is cast to StoryNavigator in get(), and any other type there
     * throws ClassCastException at that point.
     */
    public final Provider storiesNavigator;
    public final Provider analytics;
    public final Provider adAnalytics;
    public final Provider dataSource;
    public final Provider storytellerPlayer;
    public final Provider logging;
    public final Provider settingsRepository;
    public final Provider subtitleGlobalEnabledUseCase;
    /**
     * Held as a dagger Factory, which is itself a Provider, so get() resolves it like the others.
     */
    public final Factory markStorySwipedUseCase;

    /**
     * Stores the providers without calling them, so creating this factory creates none of the
     * tracker's dependencies.
     */
    public AnalyticsEventUseCaseFactory(Provider<SearchInputHolder> scopeProvider, Provider storiesNavigator, Provider analytics, Provider adAnalytics, Provider dataSource, Provider storytellerPlayer, Provider logging, Provider settingsRepository, Provider subtitleGlobalEnabledUseCase, Factory markStorySwipedUseCase) {
        this.scopeProvider = scopeProvider;
        this.storiesNavigator = storiesNavigator;
        this.analytics = analytics;
        this.adAnalytics = adAnalytics;
        this.dataSource = dataSource;
        this.storytellerPlayer = storytellerPlayer;
        this.logging = logging;
        this.settingsRepository = settingsRepository;
        this.subtitleGlobalEnabledUseCase = subtitleGlobalEnabledUseCase;
        this.markStorySwipedUseCase = markStorySwipedUseCase;
    }

    /**
     * Resolves every provider on each call and returns a new tracker. No instance is cached here.
     */
    @Override
    public final Object get() {
        // The arguments must follow StoryAnalyticsTracker's parameter order. The new
        // DurationViewedManager is eighth, between the logger and the settings repository, and
        // each cast must match the parameter it fills.
        return new StoryAnalyticsTracker(
            this.scopeProvider.get(),
            (StoryNavigator) this.storiesNavigator.get(),
            (AnalyticsSink) this.analytics.get(),
            (ActivityEventSink) this.adAnalytics.get(),
            (StorytellerDataSource) this.dataSource.get(),
            (BasePlayer) this.storytellerPlayer.get(),
            (LogcatLogger) this.logging.get(),
            new DurationViewedManager(),
            (SettingsRepository) this.settingsRepository.get(),
            (SubtitlePreferencesStore) this.subtitleGlobalEnabledUseCase.get(),
            (MarkStorySwipedUseCase) this.markStorySwipedUseCase.get());
    }
}
