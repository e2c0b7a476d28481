package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipCollectionUseCase} from the clips port.
 */
public final class ClipCollectionUseCaseFactory implements Factory<ClipCollectionUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipCollectionUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new ClipCollectionUseCase. No instance is cached.
   */
  @Override
  public ClipCollectionUseCase get() {
    return new ClipCollectionUseCase(clipPortProvider.get());
  }
}
