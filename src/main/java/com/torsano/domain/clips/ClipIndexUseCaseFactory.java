/*
 * Supplies ClipIndexUseCase instances to Dagger from the clips port provider handed to the
 * constructor.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipIndexUseCase} from the clips port.
 */
public final class ClipIndexUseCaseFactory implements Factory<ClipIndexUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipIndexUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipIndexUseCase get() {
    // Resolves the port again on each call, so every get() yields a separate use case and nothing
    // is cached.
    return new ClipIndexUseCase(clipPortProvider.get());
  }
}
