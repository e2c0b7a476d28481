package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipQueueUseCase} from the clips port.
 */
public final class ClipQueueUseCaseFactory implements Factory<ClipQueueUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipQueueUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new ClipQueueUseCase. No instance is cached.
   */
  @Override
  public ClipQueueUseCase get() {
    return new ClipQueueUseCase(clipPortProvider.get());
  }
}
