package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipListUseCase} from the clips port.
 */
public final class ClipListUseCaseFactory implements Factory<ClipListUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipListUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new ClipListUseCase. No instance is cached.
   */
  @Override
  public ClipListUseCase get() {
    return new ClipListUseCase(clipPortProvider.get());
  }
}
