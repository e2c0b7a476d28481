package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link CollapseClipViewerLayerUseCase} from the clips port.
 */
public final class CollapseClipViewerLayerUseCaseFactory implements Factory<CollapseClipViewerLayerUseCase> {
  public final Provider<ClipsRepository> clipPortProvider;

  public CollapseClipViewerLayerUseCaseFactory(Provider<ClipsRepository> clipPortProvider) {
    this.clipPortProvider = clipPortProvider;
  }

  /**
   * Resolves the clips port on every call and returns a new CollapseClipViewerLayerUseCase. No instance is cached.
   */
  @Override
  public CollapseClipViewerLayerUseCase get() {
    return new CollapseClipViewerLayerUseCase(clipPortProvider.get());
  }
}
