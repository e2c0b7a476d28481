/*
 * Supplies ClipCountUseCase instances to Dagger from the clips port provider given at
 * construction.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipCountUseCase} from the clips port.
 */
public final class ClipCountUseCaseFactory implements Factory<ClipCountUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipCountUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipCountUseCase get() {
    // Every call builds a separate use case from a freshly resolved port, so no instance is kept
    // between calls.
    return new ClipCountUseCase(clipPortProvider.get());
  }
}
