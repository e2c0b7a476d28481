/*
 * Dagger factory that constructs a ClipPresentUseCase over the clips repository from its provider.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipPresentUseCase} from the clips port.
 */
public final class ClipPresentUseCaseFactory implements Factory<ClipPresentUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipPresentUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipPresentUseCase get() {
    // The repository is fetched from the provider at each call, and a fresh ClipPresentUseCase is
    // returned every time.
    return new ClipPresentUseCase(clipPortProvider.get());
  }
}
