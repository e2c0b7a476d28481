/*
 * Provides CardApi by letting the injected Retrofit generate the interface implementation, so it
 * shares that instance's client and adapters.
 */
package com.torsano.ui.di.modules

import com.torsano.remote.card.CardApi

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import retrofit2.Retrofit

internal class CardApiFactory(
  public val retrofit: Provider<Retrofit>,
) : Factory<CardApi> {
  public override fun `get`(): CardApi {
    val retrofitInstance = retrofit.`get`()
    val api = retrofitInstance.create(CardApi::class.java)
    return Preconditions.checkNotNullFromProvides<CardApi>(api)
  }
}
