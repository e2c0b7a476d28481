package com.torsano.domain.clips;

import com.torsano.domain.clips.ports.ClipsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link SubtitleClipsLoader} from the clips port and a {@link SubtitleParseUseCase}.
 */
public final class SubtitleClipsLoaderFactory implements Factory<SubtitleClipsLoader> {
  public final Provider<ClipsRepository> responseProvider;
  /**
   * Holds the concrete SubtitleParseUseCaseFactory, so every call also builds a new SubtitleParseUseCase
   * rather than sharing one.
   */
  public final SubtitleParseUseCaseFactory dispatcherFactory;

  public SubtitleClipsLoaderFactory(Provider<ClipsRepository> responseProvider, SubtitleParseUseCaseFactory dispatcherFactory) {
    this.responseProvider = responseProvider;
    this.dispatcherFactory = dispatcherFactory;
  }

  /**
   * Resolves the port before the parser and returns a new SubtitleClipsLoader on each call.
   */
  @Override
  public SubtitleClipsLoader get() {
    return new SubtitleClipsLoader(responseProvider.get(), dispatcherFactory.get());
  }
}
