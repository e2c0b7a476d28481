/*
 * Builds one Retrofit client for the Fortress ticketing service, using a base URL from a string
 * resource, the shared OkHttp client, and Gson for JSON replies.
 */
package io.velbetia.gamechanger.ticketing.fortress.data

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.utils.OkHttpClientProvider

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Fortress API
 */
object FortressApi {
    /**
     * Built on first access to FortressApi; Retrofit requires the resource URL to end in a slash.
     */
    val api: FortressTicketingApi = Retrofit.Builder()
        .baseUrl(GamechangerApplication.appContext.getString(R.string.fortress_ticketing_api))
        .client(OkHttpClientProvider.okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(FortressTicketingApi::class.java)
}
