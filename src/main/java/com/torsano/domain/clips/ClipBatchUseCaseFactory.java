/*
 * Supplies ClipBatchUseCase instances to Dagger from the clips port provider handed to the
 * constructor.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipBatchUseCase} from the clips port.
 */
public final class ClipBatchUseCaseFactory implements Factory<ClipBatchUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipBatchUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipBatchUseCase get() {
    // Resolves the port anew on each call, so every get() yields a separate use case and nothing
    // is cached.
    return new ClipBatchUseCase(clipPortProvider.get());
  }
}
