/*
 * Supplies MergePagesWithAdsUseCase instances for dependency injection, each built around a
 * MarkPageAsReadUseCase from the injected provider. StoryPagesAdsMergerFactory takes this type as
 * its second constructor argument.
 */
package com.torsano.domain.usecases.data;

import com.torsano.domain.usecases.interactions.MarkPageAsReadUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MergePagesWithAdsUseCaseFactory implements Factory<MergePagesWithAdsUseCase> {

    /**
     * The field name does not state its type; it supplies MarkPageAsReadUseCase.
     */
    public final Provider<MarkPageAsReadUseCase> interactionProvider;

    public MergePagesWithAdsUseCaseFactory(Provider<MarkPageAsReadUseCase> provider) {
        this.interactionProvider = provider;
    }

    @Override
    public final MergePagesWithAdsUseCase get() {
        // Each call builds a new MergePagesWithAdsUseCase, querying the MarkPageAsReadUseCase
        // provider every time.
        return new MergePagesWithAdsUseCase(this.interactionProvider.get());
    }
}
