package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipDeleteByExternalIdUseCase} from the clips port.
 */
public final class ClipDeleteByExternalIdUseCaseFactory implements Factory<ClipDeleteByExternalIdUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipDeleteByExternalIdUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Returns ClipDeleteByExternalIdUseCase, the type ClipFeedManagerFactory takes as its fourth
   * argument. Each call builds a new one from a freshly resolved port.
   */
  @Override
  public ClipDeleteByExternalIdUseCase get() {
    return new ClipDeleteByExternalIdUseCase(clipPortProvider.get());
  }
}
