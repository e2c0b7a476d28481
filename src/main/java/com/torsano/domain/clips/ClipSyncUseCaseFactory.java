/*
 * Dagger factory that builds a ClipSyncUseCase from the clips repository its provider supplies.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipSyncUseCase} from the clips port.
 */
public final class ClipSyncUseCaseFactory implements Factory<ClipSyncUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipSyncUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipSyncUseCase get() {
    // The repository is taken from the provider at each call, and every call yields a fresh
    // ClipSyncUseCase.
    return new ClipSyncUseCase(clipPortProvider.get());
  }
}
