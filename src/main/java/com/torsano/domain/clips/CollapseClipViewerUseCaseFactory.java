package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link CollapseClipViewerUseCase} from the clips port.
 */
public final class CollapseClipViewerUseCaseFactory implements Factory<CollapseClipViewerUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public CollapseClipViewerUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new CollapseClipViewerUseCase. No instance is cached.
   */
  @Override
  public CollapseClipViewerUseCase get() {
    return new CollapseClipViewerUseCase(clipPortProvider.get());
  }
}
