package com.torsano.data.stories;

import com.torsano.data.storage.UserIdentityRepository;
import com.torsano.remote.api.AuthorizedApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ReadStoriesFetcher} from the authorized API and the user service.
 */
public final class ReadStoriesFetcherFactory implements Factory<ReadStoriesFetcher> {
  public final Provider<AuthorizedApiService> apiProvider;
  public final Provider<UserIdentityRepository> userProvider;

  public ReadStoriesFetcherFactory(Provider<AuthorizedApiService> apiProvider,
      Provider<UserIdentityRepository> userProvider) {
    this.apiProvider = apiProvider;
    this.userProvider = userProvider;
  }

  /**
   * Resolves both providers on every call and returns a new ReadStoriesFetcher. No instance is cached.
   */
  @Override
  public ReadStoriesFetcher get() {
    return new ReadStoriesFetcher(apiProvider.get(), userProvider.get());
  }
}
