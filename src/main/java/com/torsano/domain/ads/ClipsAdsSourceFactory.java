/*
 * Each get() asks the provider for a ClipsRepository at call time and passes it to a new
 * ClipsAdsSource, so callers never share a source through this factory.
 */
package com.torsano.domain.ads;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipsAdsSource} from the clips port.
 */
public final class ClipsAdsSourceFactory implements Factory<ClipsAdsSource> {
  public final Provider<ClipsRepository> adPortProvider;

  public ClipsAdsSourceFactory(Provider<ClipsRepository> adPortProvider) {
    this.adPortProvider = adPortProvider;
  }

  @Override
  public ClipsAdsSource get() {
    return new ClipsAdsSource(adPortProvider.get());
  }
}
