package com.torsano.remote.story;

import com.torsano.data.stories.StoryRepository;
import com.torsano.remote.api.AuthorizedApiService;
import com.torsano.remote.search.SearchApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates the {@link StoryRepository} (a StoryRepositoryImpl) from the authorized and search APIs.
 */
public final class StoryRepositoryFactory implements Factory<StoryRepository> {
  public final Provider<AuthorizedApiService> apiProvider;
  public final Provider<SearchApiService> searchApiProvider;

  public StoryRepositoryFactory(Provider<AuthorizedApiService> apiProvider,
      Provider<SearchApiService> searchApiProvider) {
    this.apiProvider = apiProvider;
    this.searchApiProvider = searchApiProvider;
  }

  /**
   * Resolves both APIs on every call and returns a new repository. No instance is cached.
   */
  @Override
  public StoryRepository get() {
    return new StoryRepositoryImpl(apiProvider.get(), searchApiProvider.get());
  }
}
