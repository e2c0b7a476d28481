package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link SetCollectionUseCase} from the clips port.
 */
public final class SetCollectionUseCaseFactory implements Factory<SetCollectionUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public SetCollectionUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new SetCollectionUseCase. No instance is cached.
   */
  @Override
  public SetCollectionUseCase get() {
    return new SetCollectionUseCase(clipPortProvider.get());
  }
}
