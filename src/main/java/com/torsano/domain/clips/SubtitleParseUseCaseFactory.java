/*
 * Dagger factory building a SubtitleParseUseCase from a coroutine dispatcher and a LogcatLogger,
 * each taken from its own provider.
 */
package com.torsano.domain.clips;

import com.torsano.data.platform.LogcatLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Creates {@link SubtitleParseUseCase} from a coroutine dispatcher and the platform logger.
 */
public final class SubtitleParseUseCaseFactory implements Factory<SubtitleParseUseCase> {
  /**
   * Both fields use Dagger's internal Provider type, so javax.inject providers cannot be passed to
   * the constructor directly.
   */
  public final Provider<CoroutineDispatcher> dispatcherProvider;
  public final Provider<LogcatLogger> platformProvider;

  public SubtitleParseUseCaseFactory(final Provider<CoroutineDispatcher> dispatcherProvider,
      final Provider<LogcatLogger> platformProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public SubtitleParseUseCase get() {
    // Dispatcher first and logger second, both resolved afresh on each call, so every call returns
    // a new SubtitleParseUseCase.
    return new SubtitleParseUseCase(dispatcherProvider.get(), platformProvider.get());
  }
}
