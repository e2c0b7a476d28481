/*
 * Provides ClipsApi by letting the injected Retrofit generate the interface implementation, so it
 * shares that instance's client and adapters.
 */
package com.torsano.ui.di.modules

import com.torsano.remote.clips.ClipsApi

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import retrofit2.Retrofit

public class ClipsApiFactory(
  public val retrofit: Provider<Retrofit>,
) : Factory<ClipsApi> {
  public override fun `get`(): ClipsApi {
    val retrofitInstance = retrofit.`get`()
    val api = retrofitInstance.create(ClipsApi::class.java)
    return Preconditions.checkNotNullFromProvides<ClipsApi>(api)
  }
}
