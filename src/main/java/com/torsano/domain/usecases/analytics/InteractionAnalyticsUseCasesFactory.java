package com.torsano.domain.usecases.analytics;

import com.torsano.data.interactions.InteractionService;
import com.torsano.data.interactions.daemons.InteractionsDaemonController;
import com.torsano.data.storage.UserIdentityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link InteractionAnalyticsUseCases} from the user, the interaction service and the
 * interactions daemon controller, in its constructor order.
 */
public final class InteractionAnalyticsUseCasesFactory implements Factory<InteractionAnalyticsUseCases> {
    public final Provider<UserIdentityRepository> userServiceProvider;
    public final Provider<InteractionService> interactionServiceProvider;
    public final Provider<InteractionsDaemonController> interactionsDaemonControllerProvider;

    public InteractionAnalyticsUseCasesFactory(Provider<UserIdentityRepository> userServiceProvider, Provider<InteractionService> interactionServiceProvider, Provider<InteractionsDaemonController> interactionsDaemonControllerProvider) {
        this.userServiceProvider = userServiceProvider;
        this.interactionServiceProvider = interactionServiceProvider;
        this.interactionsDaemonControllerProvider = interactionsDaemonControllerProvider;
    }

    /**
     * Resolves every provider on each call and returns a new instance. Nothing is cached here.
     */
    @Override
    public final InteractionAnalyticsUseCases get() {
        return new InteractionAnalyticsUseCases(userServiceProvider.get(), interactionServiceProvider.get(), interactionsDaemonControllerProvider.get());
    }
}
