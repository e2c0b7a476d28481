/*
 * Provides HomeApi by letting the injected Retrofit generate the interface implementation, so it
 * shares that instance's client and adapters.
 */
package com.torsano.ui.di.modules

import com.torsano.data.remote.api.HomeApi

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import retrofit2.Retrofit

internal class DataApiFactory(
  public val retrofit: Provider<Retrofit>,
) : Factory<HomeApi> {
  public override fun `get`(): HomeApi {
    val retrofitInstance = retrofit.`get`()
    val api = retrofitInstance.create(HomeApi::class.java)
    return Preconditions.checkNotNullFromProvides<HomeApi>(api)
  }
}
