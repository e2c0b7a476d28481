/*
 * Creates a new AdLoader on every get() call, passing it the Logcat logger taken from the provider
 * at that call as its only constructor argument.
 */
package com.torsano.domain.ads.ports;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdLoaderFactory implements Factory<AdLoader> {
    public final Provider<com.torsano.data.platform.LogcatLogger> platformProvider;

    public AdLoaderFactory(Provider<com.torsano.data.platform.LogcatLogger> platformProvider) {
        this.platformProvider = platformProvider;
    }

    @Override
    public AdLoader get() {
        return new AdLoader(platformProvider.get());
    }
}
