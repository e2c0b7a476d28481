/*
 * Dagger factory producing a ClipPageUseCase bound to the injected clips repository.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipPageUseCase} from the clips port.
 */
public final class ClipPageUseCaseFactory implements Factory<ClipPageUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipPageUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipPageUseCase get() {
    // Resolves the repository provider on every call, so each caller receives its own
    // ClipPageUseCase instance.
    return new ClipPageUseCase(clipPortProvider.get());
  }
}
