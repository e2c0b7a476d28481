package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipsRepositoryHolderGolf} from the clips port.
 */
public final class ClipListUseCaseFactory implements Factory<ClipsRepositoryHolderGolf> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipListUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new ClipsRepositoryHolderGolf. No instance is cached.
   */
  @Override
  public ClipsRepositoryHolderGolf get() {
    return new ClipsRepositoryHolderGolf(clipPortProvider.get());
  }
}
