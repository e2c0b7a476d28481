/*
 * Dagger factory turning the injected clips repository into a ClipTrackUseCase.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipTrackUseCase} from the clips port.
 */
public final class ClipTrackUseCaseFactory implements Factory<ClipTrackUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipTrackUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipTrackUseCase get() {
    // Resolves the provider on every call, so no ClipTrackUseCase instance is reused between
    // callers.
    return new ClipTrackUseCase(clipPortProvider.get());
  }
}
