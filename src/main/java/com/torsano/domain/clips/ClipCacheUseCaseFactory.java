/*
 * Supplies ClipCacheUseCase instances to Dagger from the clips port provider it keeps as a field.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipCacheUseCase} from the clips port.
 */
public final class ClipCacheUseCaseFactory implements Factory<ClipCacheUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipCacheUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipCacheUseCase get() {
    // Each call resolves the provider again and builds a new use case, so no two calls share one.
    return new ClipCacheUseCase(clipPortProvider.get());
  }
}
