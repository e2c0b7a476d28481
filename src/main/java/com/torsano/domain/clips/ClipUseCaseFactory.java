/*
 * Produces a separate ClipUseCase for each get() call and takes its clips repository from the
 * provider every time, so the provider decides whether repositories are shared.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipUseCase} from the clips port.
 */
public final class ClipUseCaseFactory implements Factory<ClipUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipUseCase get() {
    return new ClipUseCase(clipPortProvider.get());
  }
}
