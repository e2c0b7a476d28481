package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipTitleUseCase} from the clips port.
 */
public final class ClipTitleUseCaseFactory implements Factory<ClipTitleUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipTitleUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new ClipTitleUseCase. No instance is cached.
   */
  @Override
  public ClipTitleUseCase get() {
    return new ClipTitleUseCase(clipPortProvider.get());
  }
}
