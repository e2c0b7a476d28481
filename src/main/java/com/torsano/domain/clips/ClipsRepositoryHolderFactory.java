/*
 * Dagger factory wrapping the injected clips repository in a ClipsRepositoryHolder.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ClipsRepositoryHolder} from the clips port.
 */
public final class ClipsRepositoryHolderFactory implements Factory<ClipsRepositoryHolder> {
  public final Provider<ClipsRepository> clipPortProvider;

  public ClipsRepositoryHolderFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  @Override
  public ClipsRepositoryHolder get() {
    // The provider is queried on every call, so each holder is a new object around whatever
    // repository the provider returns then.
    return new ClipsRepositoryHolder(clipPortProvider.get());
  }
}
