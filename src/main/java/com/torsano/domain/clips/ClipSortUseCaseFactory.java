/*
 * Dagger factory producing a ClipSortUseCase bound to the clips repository from its provider.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipSortUseCase} from the clips port.
 */
public final class ClipSortUseCaseFactory implements Factory<ClipSortUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipSortUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipSortUseCase get() {
    // The provider is queried on every call, so each caller gets a separate ClipSortUseCase
    // instance.
    return new ClipSortUseCase(clipPortProvider.get());
  }
}
