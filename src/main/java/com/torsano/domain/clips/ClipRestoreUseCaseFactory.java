/*
 * Dagger factory that creates a ClipRestoreUseCase around the clips repository its provider
 * returns.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipRestoreUseCase} from the clips port.
 */
public final class ClipRestoreUseCaseFactory implements Factory<ClipRestoreUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipRestoreUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipRestoreUseCase get() {
    // Resolves the repository on each call and wraps it in a new ClipRestoreUseCase, so nothing is
    // cached.
    return new ClipRestoreUseCase(clipPortProvider.get());
  }
}
