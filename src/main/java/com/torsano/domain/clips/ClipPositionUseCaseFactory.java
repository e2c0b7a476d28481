package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipsRepositoryHolderDelta} from the clips port.
 */
public final class ClipPositionUseCaseFactory implements Factory<ClipsRepositoryHolderDelta> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipPositionUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new ClipsRepositoryHolderDelta. No instance is cached.
   */
  @Override
  public ClipsRepositoryHolderDelta get() {
    return new ClipsRepositoryHolderDelta(clipPortProvider.get());
  }
}
