/*
 * Supplies AuthorizedApiService by having the injected Retrofit create an implementation of that
 * interface on each get. Its calls therefore use that Retrofit's base URL, client, converter and
 * call adapters.
 */
package com.torsano.ui.di.modules

import com.torsano.remote.api.AuthorizedApiService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import retrofit2.Retrofit

internal class ApiServiceFactory(
  public val retrofit: Provider<Retrofit>,
) : Factory<AuthorizedApiService> {
  public override fun `get`(): AuthorizedApiService {
    val retrofitInstance = retrofit.`get`()
    val api = retrofitInstance.create(AuthorizedApiService::class.java)
    return Preconditions.checkNotNullFromProvides<AuthorizedApiService>(api)
  }
}
