package com.torsano.data.stories;

import com.torsano.data.storage.UserIdentityRepository;
import com.torsano.remote.api.AuthorizedApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link SwipedStoriesFetcher} from the authorized API and the user service.
 */
public final class SwipedStoriesFetcherFactory implements Factory<SwipedStoriesFetcher> {
  public final Provider<AuthorizedApiService> apiProvider;
  public final Provider<UserIdentityRepository> userProvider;

  public SwipedStoriesFetcherFactory(Provider<AuthorizedApiService> apiProvider,
      Provider<UserIdentityRepository> userProvider) {
    this.apiProvider = apiProvider;
    this.userProvider = userProvider;
  }

  /**
   * Resolves both providers on every call and returns a new SwipedStoriesFetcher. No instance is cached.
   */
  @Override
  public SwipedStoriesFetcher get() {
    return new SwipedStoriesFetcher(apiProvider.get(), userProvider.get());
  }
}
