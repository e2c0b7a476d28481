/*
 * Supplies ClipFetchUseCase instances to Dagger from the clips port provider passed to the
 * constructor.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipFetchUseCase} from the clips port.
 */
public final class ClipFetchUseCaseFactory implements Factory<ClipFetchUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipFetchUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipFetchUseCase get() {
    // The port is resolved again on every call and a new use case is returned, so no instance is
    // cached here.
    return new ClipFetchUseCase(clipPortProvider.get());
  }
}
