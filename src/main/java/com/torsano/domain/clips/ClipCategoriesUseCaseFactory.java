package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipsRepositoryHolderAlpha} from the clips port.
 */
public final class ClipCategoriesUseCaseFactory implements Factory<ClipsRepositoryHolderAlpha> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipCategoriesUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new ClipsRepositoryHolderAlpha. No instance is cached.
   */
  @Override
  public ClipsRepositoryHolderAlpha get() {
    return new ClipsRepositoryHolderAlpha(clipPortProvider.get());
  }
}
