package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link PreloadClipIconsUseCase} from the clips port.
 */
public final class PreloadClipIconsUseCaseFactory implements Factory<PreloadClipIconsUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public PreloadClipIconsUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new PreloadClipIconsUseCase. No instance is cached.
   */
  @Override
  public PreloadClipIconsUseCase get() {
    return new PreloadClipIconsUseCase(clipPortProvider.get());
  }
}
