package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link UpdateClipProgressUseCase} from the clips port.
 */
public final class UpdateClipProgressUseCaseFactory implements Factory<UpdateClipProgressUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public UpdateClipProgressUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new UpdateClipProgressUseCase. No instance is cached.
   */
  @Override
  public UpdateClipProgressUseCase get() {
    return new UpdateClipProgressUseCase(clipPortProvider.get());
  }
}
