package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link GetClipByIdUseCase} from the clips port.
 */
public final class GetClipByIdUseCaseFactory implements Factory<GetClipByIdUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public GetClipByIdUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new GetClipByIdUseCase. No instance is
   * cached.
   */
  @Override
  public GetClipByIdUseCase get() {
    return new GetClipByIdUseCase(clipPortProvider.get());
  }
}
