/*
 * Supplies SearchApiService as a Retrofit-created implementation. Requests go through the injected
 * Retrofit's base URL, HTTP client, JSON converter and call adapters.
 */
package com.torsano.ui.di.modules

import com.torsano.remote.search.SearchApiService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import retrofit2.Retrofit

public class SearchApiFactory(
  public val retrofit: Provider<Retrofit>,
) : Factory<SearchApiService> {
  public override fun `get`(): SearchApiService {
    val retrofitInstance = retrofit.`get`()
    val api = retrofitInstance.create(SearchApiService::class.java)
    return Preconditions.checkNotNullFromProvides<SearchApiService>(api)
  }
}
