package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipCategoriesUseCase} from the clips port.
 */
public final class ClipCategoriesUseCaseFactory implements Factory<ClipCategoriesUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipCategoriesUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new ClipCategoriesUseCase. No instance is cached.
   */
  @Override
  public ClipCategoriesUseCase get() {
    return new ClipCategoriesUseCase(clipPortProvider.get());
  }
}
