package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipsRepositoryHolderEcho} from the clips port.
 */
public final class ClipTitleUseCaseFactory implements Factory<ClipsRepositoryHolderEcho> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipTitleUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new ClipsRepositoryHolderEcho. No instance is cached.
   */
  @Override
  public ClipsRepositoryHolderEcho get() {
    return new ClipsRepositoryHolderEcho(clipPortProvider.get());
  }
}
