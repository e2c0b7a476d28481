/*
 * Supplies ClipHideUseCase instances to Dagger from the clips port provider given at construction.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipHideUseCase} from the clips port.
 */
public final class ClipHideUseCaseFactory implements Factory<ClipHideUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipHideUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipHideUseCase get() {
    // Every call resolves the provider and builds a separate use case, so no instance is kept
    // between calls.
    return new ClipHideUseCase(clipPortProvider.get());
  }
}
