/*
 * Supplies ClipFilterUseCase instances to Dagger from the clips port provider held in a final
 * field.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipFilterUseCase} from the clips port.
 */
public final class ClipFilterUseCaseFactory implements Factory<ClipFilterUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipFilterUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipFilterUseCase get() {
    // Each get() resolves the port afresh and wraps it in a new use case, so callers never share
    // one through this factory.
    return new ClipFilterUseCase(clipPortProvider.get());
  }
}
