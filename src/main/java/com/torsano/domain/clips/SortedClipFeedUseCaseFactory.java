package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link SortedClipFeedUseCase} from the clips port.
 */
public final class SortedClipFeedUseCaseFactory implements Factory<SortedClipFeedUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public SortedClipFeedUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new SortedClipFeedUseCase. No instance is cached.
   */
  @Override
  public SortedClipFeedUseCase get() {
    return new SortedClipFeedUseCase(clipPortProvider.get());
  }
}
