package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link PrioritizeMediaDownloadUseCase} from the clips port.
 */
public final class PrioritizeMediaDownloadUseCaseFactory implements Factory<PrioritizeMediaDownloadUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public PrioritizeMediaDownloadUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new PrioritizeMediaDownloadUseCase. No instance is cached.
   */
  @Override
  public PrioritizeMediaDownloadUseCase get() {
    return new PrioritizeMediaDownloadUseCase(clipPortProvider.get());
  }
}
