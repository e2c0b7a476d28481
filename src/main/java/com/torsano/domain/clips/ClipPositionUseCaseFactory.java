package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipPositionUseCase} from the clips port.
 */
public final class ClipPositionUseCaseFactory implements Factory<ClipPositionUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipPositionUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new ClipPositionUseCase. No instance is cached.
   */
  @Override
  public ClipPositionUseCase get() {
    return new ClipPositionUseCase(clipPortProvider.get());
  }
}
