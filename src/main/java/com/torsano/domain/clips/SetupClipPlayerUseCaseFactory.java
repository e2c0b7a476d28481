package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link SetupClipPlayerUseCase} from the clips port.
 */
public final class SetupClipPlayerUseCaseFactory implements Factory<SetupClipPlayerUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public SetupClipPlayerUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new SetupClipPlayerUseCase. No instance is cached.
   */
  @Override
  public SetupClipPlayerUseCase get() {
    return new SetupClipPlayerUseCase(clipPortProvider.get());
  }
}
