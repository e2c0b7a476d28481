/*
 * Supplies the ClipApi by asking the injected Retrofit for an implementation of that interface,
 * after referencing the module's companion object. Dagger's check fails with NullPointerException
 * if the result is null.
 */
package com.torsano.ui.di.compose.clips

import com.torsano.cliprefactoring.data.remote.api.ClipApi

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import retrofit2.Retrofit

public class ClipApiServiceFactory(
  public val retrofit: Provider<Retrofit>,
) : Factory<ClipApi> {
  public override fun `get`(): ClipApi {
    val retrofitInstance = retrofit.`get`()
    // Touches the module's companion before the API is created
    ClipApiServiceCompanion
    val api = retrofitInstance.create(ClipApi::class.java)
    return Preconditions.checkNotNullFromProvides<ClipApi>(api)
  }
}
