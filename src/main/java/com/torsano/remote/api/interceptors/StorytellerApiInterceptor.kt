package com.torsano.remote.api.interceptors

import com.torsano.data.storage.PreferenceServiceImpl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's API key to every request to the SDK's API, as the "x-storyteller-api-key"
 * header.
 */
class StorytellerApiInterceptor internal constructor(
    private val preferenceService: PreferenceServiceImpl,
) : Interceptor {

    /**
     * Set by Storyteller before the settings are loaded. While null, the key saved in the
     * preferences is sent.
     */
    @Volatile
    var apiKey: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val key = apiKey
            ?: preferenceService.sharedPreferences.value.getString("StorytellerPrefs.PREFS_KEY_API_KEY", null)
        val request = if (key.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header("x-storyteller-api-key", key).build()
        }
        return chain.proceed(request)
    }
}
