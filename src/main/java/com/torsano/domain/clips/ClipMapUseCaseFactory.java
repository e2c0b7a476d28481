/*
 * Dagger factory that builds a ClipMapUseCase around the clips repository its injected provider
 * supplies.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipMapUseCase} from the clips port.
 */
public final class ClipMapUseCaseFactory implements Factory<ClipMapUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipMapUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipMapUseCase get() {
    // The provider is asked again on each call, so every caller gets a new ClipMapUseCase.
    return new ClipMapUseCase(clipPortProvider.get());
  }
}
