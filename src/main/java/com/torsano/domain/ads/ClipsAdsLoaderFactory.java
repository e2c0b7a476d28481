/*
 * Supplies ClipsAdsLoader instances: each get() takes the clips repository from its provider and
 * wraps it in a new loader, keeping no loader between calls.
 */
package com.torsano.domain.ads;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClipsAdsLoaderFactory implements Factory<ClipsAdsLoader> {
    public final Provider<ClipsRepository> adPortProvider;

    public ClipsAdsLoaderFactory(Provider<ClipsRepository> adPortProvider) {
        this.adPortProvider = adPortProvider;
    }

    @Override
    public ClipsAdsLoader get() {
        return new ClipsAdsLoader(adPortProvider.get());
    }
}
