/*
 * Dagger factory turning the clips repository from its provider into a ClipReportUseCase.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipReportUseCase} from the clips port.
 */
public final class ClipReportUseCaseFactory implements Factory<ClipReportUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipReportUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipReportUseCase get() {
    // The provider is resolved on every call, so no ClipReportUseCase instance is shared between
    // callers.
    return new ClipReportUseCase(clipPortProvider.get());
  }
}
