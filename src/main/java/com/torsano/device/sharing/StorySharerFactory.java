/*
 * Builds a StorySharer on demand by taking one value from each of four suppliers at call time and
 * passing them in a fixed order to its constructor. No sharer is kept between calls, so each get()
 * returns a new object and calls every supplier again.
 */
package com.torsano.device.sharing;

import android.content.Context;

import com.torsano.data.SearchInputHolder;
import com.torsano.data.platform.LogcatLogger;
import com.torsano.domain.usecases.data.DataUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates {@link StorySharer} from its injected dependencies.
 */
public final class StorySharerFactory implements Factory<StorySharer> {
  public final Provider<Context> contextProvider;
  public final Provider<LogcatLogger> platformProvider;
  public final javax.inject.Provider<DataUseCase> useCaseProvider;
  public final Factory<SearchInputHolder> dataFactoryProvider;

  public StorySharerFactory(Provider<Context> contextProvider,
      Provider<LogcatLogger> platformProvider, javax.inject.Provider<DataUseCase> useCaseProvider,
      Factory<SearchInputHolder> dataFactoryProvider) {
    this.contextProvider = contextProvider;
    this.platformProvider = platformProvider;
    this.useCaseProvider = useCaseProvider;
    this.dataFactoryProvider = dataFactoryProvider;
  }

  @Override
  public StorySharer get() {
    // Argument order must match the StorySharer constructor: context, logger, data use case, then
    // search input holder.
    return new StorySharer(contextProvider.get(), platformProvider.get(), useCaseProvider.get(),
        dataFactoryProvider.get());
  }
}
