/*
 * Builds the Retrofit instance. The base URL comes from an environment override saved in
 * SharedPreferences, or else a default environment. JSON is converted with kotlinx.serialization,
 * and two call adapter factories wrap the responses, the first bound to the injected coroutine
 * scope.
 */
package com.torsano.ui.di.modules

import android.content.SharedPreferences

import com.torsano.data.storage.PreferenceService
import com.torsano.data.storage.PreferenceServiceImpl
import com.torsano.domain.entities.StorytellerEnvironment
import com.torsano.remote.common.adapters.ApiResponseCallAdapterFactory
import com.torsano.remote.common.adapters.StorytellerResultCallAdapterFactory

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

public class RetrofitFactory(
  public val preferenceService: Provider<PreferenceService>,
  public val okHttpClient: Provider<OkHttpClient>,
  public val json: Provider<Json>,
  public val coroutineScope: Provider<CoroutineScope>,
) : Factory<Retrofit> {
  public override fun `get`(): Retrofit {
    val service = preferenceService.`get`()
    val client = okHttpClient.`get`()
    val jsonFormat = json.`get`()
    val scope = coroutineScope.`get`()
    // Throws ClassCastException if the injected PreferenceService is not a PreferenceServiceImpl.
    val settings = service as PreferenceServiceImpl
    val preferences: SharedPreferences = settings.sharedPreferences.value
    val storedOverride = preferences.getString("StorytellerPrefs.PREFS_KEY_ENVIRONMENT_OVERRIDE", null)
    // Only a stored string equal to one of the three serialized values selects an environment. A
    // missing key (null) or any other string leaves the override null, so the preference service's
    // default is used.
    val environmentOverride: StorytellerEnvironment? = when (storedOverride) {
      StorytellerEnvironment.DEV.serializedValue -> StorytellerEnvironment.DEV
      StorytellerEnvironment.STAGING.serializedValue -> StorytellerEnvironment.STAGING
      StorytellerEnvironment.PRODUCTION.serializedValue -> StorytellerEnvironment.PRODUCTION
      else -> null
    }
    val environment = environmentOverride ?: settings.defaultEnvironment()
    // Production puts the bare host after the scheme. Any other environment puts its serialized
    // value and a dot before the host: for STAGING, the URL is the scheme, STAGING's serialized
    // value, ".", then the host.
    val baseUrl = StringBuilder(StorytellerApiHost.scheme)
        .append(if (environment != StorytellerEnvironment.PRODUCTION)
          environment.serializedValue + "." + StorytellerApiHost.host else StorytellerApiHost.host).toString()
    val converterFactory: Converter.Factory = jsonFormat.asConverterFactory("application/json".toMediaType())
    // Retrofit tries call adapter factories in the order they were added, so
    // ApiResponseCallAdapterFactory gets the first chance at each return type.
    val retrofit = Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(converterFactory).addCallAdapterFactory(ApiResponseCallAdapterFactory.create(scope)).addCallAdapterFactory(StorytellerResultCallAdapterFactory()).build()
    return Preconditions.checkNotNullFromProvides<Retrofit>(retrofit)
  }
}
