package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipFeedNavigationUseCase} from the clips port.
 */
public final class ClipFeedNavigationUseCaseFactory implements Factory<ClipFeedNavigationUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipFeedNavigationUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new ClipFeedNavigationUseCase. No instance is cached.
   */
  @Override
  public ClipFeedNavigationUseCase get() {
    return new ClipFeedNavigationUseCase(clipPortProvider.get());
  }
}
