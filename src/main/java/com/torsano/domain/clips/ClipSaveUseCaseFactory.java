/*
 * Dagger factory that builds a ClipSaveUseCase from the injected clips repository provider.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipSaveUseCase} from the clips port.
 */
public final class ClipSaveUseCaseFactory implements Factory<ClipSaveUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipSaveUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipSaveUseCase get() {
    // A fresh ClipSaveUseCase is returned on every call, built with whatever repository the
    // provider hands back then.
    return new ClipSaveUseCase(clipPortProvider.get());
  }
}
