/*
 * Supplies SettingsApiService by having the injected Retrofit create an implementation of that
 * interface. Its requests share that Retrofit's base URL, client, converter and adapters.
 */
package com.torsano.ui.di.modules

import com.torsano.remote.settings.SettingsApiService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import retrofit2.Retrofit

public class SettingsApiFactory(
  public val retrofit: Provider<Retrofit>,
) : Factory<SettingsApiService> {
  public override fun `get`(): SettingsApiService {
    val retrofitInstance = retrofit.`get`()
    val api = retrofitInstance.create(SettingsApiService::class.java)
    return Preconditions.checkNotNullFromProvides<SettingsApiService>(api)
  }
}
