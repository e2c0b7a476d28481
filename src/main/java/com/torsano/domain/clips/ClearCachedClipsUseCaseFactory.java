package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClearCachedClipsUseCase} from the clips port.
 */
public final class ClearCachedClipsUseCaseFactory implements Factory<ClearCachedClipsUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClearCachedClipsUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new ClearCachedClipsUseCase. No instance is cached.
   */
  @Override
  public ClearCachedClipsUseCase get() {
    return new ClearCachedClipsUseCase(clipPortProvider.get());
  }
}
