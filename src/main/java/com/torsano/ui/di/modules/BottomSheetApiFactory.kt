/*
 * Supplies BottomSheetApi as a Retrofit-created implementation. Requests go through the injected
 * Retrofit's base URL, HTTP client, JSON converter and call adapters.
 */
package com.torsano.ui.di.modules

import com.torsano.remote.bottomsheet.BottomSheetApi

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import retrofit2.Retrofit

internal class BottomSheetApiFactory(
  public val retrofit: Provider<Retrofit>,
) : Factory<BottomSheetApi> {
  public override fun `get`(): BottomSheetApi {
    val retrofitInstance = retrofit.`get`()
    val api = retrofitInstance.create(BottomSheetApi::class.java)
    return Preconditions.checkNotNullFromProvides<BottomSheetApi>(api)
  }
}
