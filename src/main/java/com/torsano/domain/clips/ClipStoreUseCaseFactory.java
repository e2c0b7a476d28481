/*
 * Dagger factory that constructs a ClipStoreUseCase over the injected clips repository.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipStoreUseCase} from the clips port.
 */
public final class ClipStoreUseCaseFactory implements Factory<ClipStoreUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipStoreUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipStoreUseCase get() {
    // Each call resolves the repository provider again and returns a new ClipStoreUseCase.
    return new ClipStoreUseCase(clipPortProvider.get());
  }
}
