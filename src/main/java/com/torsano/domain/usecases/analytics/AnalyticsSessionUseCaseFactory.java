/*
 * Builds the story and page analytics sink for one scope from four stored providers. Each get()
 * resolves all four providers and passes their results to a new AnalyticsEventFactory. Because the
 * factory is typed to the AnalyticsSink interface, callers see only the sink interface.
 */
package com.torsano.domain.usecases.analytics;

import com.torsano.data.SearchInputHolder;
import com.torsano.data.interactions.InteractionService;
import com.torsano.data.interactions.daemons.InteractionsDaemonController;
import com.torsano.data.storage.UserIdentityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a {@link AnalyticsEventFactory} (the story and page analytics) of one data-source scope.
 */
public final class AnalyticsSessionUseCaseFactory implements Factory<AnalyticsSink> {
    /**
     * Read only in get(); the resulting scope is stored by AnalyticsEventFactory as its scope
     * field.
     */
    public final Provider<SearchInputHolder> scopeProvider;
    public final Provider<UserIdentityRepository> userServiceProvider;
    public final Provider<InteractionService> interactionServiceProvider;
    public final Provider<InteractionsDaemonController> interactionsDaemonControllerProvider;

    /**
     * Keeps the providers unresolved, so building the factory triggers no dependency creation.
     */
    public AnalyticsSessionUseCaseFactory(Provider<SearchInputHolder> scopeProvider, Provider<UserIdentityRepository> userServiceProvider, Provider<InteractionService> interactionServiceProvider, Provider<InteractionsDaemonController> interactionsDaemonControllerProvider) {
        this.scopeProvider = scopeProvider;
        this.userServiceProvider = userServiceProvider;
        this.interactionServiceProvider = interactionServiceProvider;
        this.interactionsDaemonControllerProvider = interactionsDaemonControllerProvider;
    }

    /**
     * Resolves every provider on each call and returns a new instance. Nothing is cached here.
     */
    @Override
    public final AnalyticsSink get() {
        // AnalyticsEventFactory takes the user identity before the interaction service, and it
        // swaps them when it hands them to AnalyticsTracker. The order here must follow
        // AnalyticsEventFactory's own parameters.
        return new AnalyticsEventFactory(scopeProvider.get(), userServiceProvider.get(), interactionServiceProvider.get(), interactionsDaemonControllerProvider.get());
    }
}
