/*
 * Dagger factory for StoryAdsAnalyticsManager that holds five providers and, on each get(), builds
 * a StoryAdsAnalyticsManagerImpl from what they yield at that moment.
 */
package com.torsano.domain.usecases.analytics;

import com.torsano.data.interactions.InteractionService;
import com.torsano.data.interactions.daemons.InteractionsDaemonController;
import com.torsano.data.settings.SettingsRepository;
import com.torsano.data.storage.UserIdentityRepository;

import dagger.internal.Factory;
import kotlin.jvm.functions.Function0;

import javax.inject.Provider;

/**
 * Creates the {@link StoryAdsAnalyticsManagerImpl} (the analytics of the story player's ads).
 */
public final class StoryAdsAnalyticsManagerFactory implements Factory<StoryAdsAnalyticsManager> {
    public final Provider<UserIdentityRepository> userServiceProvider;
    public final Provider<InteractionService> interactionServiceProvider;
    public final Provider<InteractionsDaemonController> interactionsDaemonControllerProvider;
    public final Provider<SettingsRepository> settingsRepositoryProvider;
    /**
     * Yields a clock function rather than a time. The function itself goes to the manager, not a
     * reading taken here.
     */
    public final Provider<Function0<Long>> timeProvider;

    /**
     * Stores the providers without calling them, so nothing is resolved until get().
     */
    public StoryAdsAnalyticsManagerFactory(Provider<UserIdentityRepository> userServiceProvider, Provider<InteractionService> interactionServiceProvider, Provider<InteractionsDaemonController> interactionsDaemonControllerProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Function0<Long>> timeProvider) {
        this.userServiceProvider = userServiceProvider;
        this.interactionServiceProvider = interactionServiceProvider;
        this.interactionsDaemonControllerProvider = interactionsDaemonControllerProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.timeProvider = timeProvider;
    }

    /**
     * Resolves every provider on each call and returns a new manager. Nothing is cached here.
     */
    @Override
    public final StoryAdsAnalyticsManager get() {
        // The arguments follow the StoryAdsAnalyticsManagerImpl constructor order: user,
        // interaction service, daemon controller, settings, then the clock.
        return new StoryAdsAnalyticsManagerImpl(userServiceProvider.get(), interactionServiceProvider.get(), interactionsDaemonControllerProvider.get(), settingsRepositoryProvider.get(), timeProvider.get());
    }
}
