package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ReportPlaybackTelemetryUseCase} from the clips port.
 */
public final class ReportPlaybackTelemetryUseCaseFactory implements Factory<ReportPlaybackTelemetryUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ReportPlaybackTelemetryUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new ReportPlaybackTelemetryUseCase. No instance is cached.
   */
  @Override
  public ReportPlaybackTelemetryUseCase get() {
    return new ReportPlaybackTelemetryUseCase(clipPortProvider.get());
  }
}
