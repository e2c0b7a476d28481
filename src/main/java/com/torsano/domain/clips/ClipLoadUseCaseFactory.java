/*
 * Supplies ClipLoadUseCase instances to Dagger from the clips port provider it keeps as a field.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipLoadUseCase} from the clips port.
 */
public final class ClipLoadUseCaseFactory implements Factory<ClipLoadUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipLoadUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipLoadUseCase get() {
    // Each call resolves the provider anew and builds a new use case, so calls never share one
    // through this factory.
    return new ClipLoadUseCase(clipPortProvider.get());
  }
}
