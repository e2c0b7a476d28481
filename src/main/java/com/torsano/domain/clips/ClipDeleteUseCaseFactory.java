package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipDeleteUseCase} from the clips port.
 */
public final class ClipDeleteUseCaseFactory implements Factory<ClipDeleteUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipDeleteUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Returns ClipDeleteUseCase, the type that ClipFeedManagerFactory and ClipSkipUseCaseFactory both
   * take. Each call builds a new one.
   */
  @Override
  public ClipDeleteUseCase get() {
    return new ClipDeleteUseCase(clipPortProvider.get());
  }
}
