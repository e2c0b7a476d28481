package io.velbetia.gamechanger.utils

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The one OkHttpClient shared by OkHttpAdapter and the Retrofit instances, built on first use.
 */
object OkHttpClientProvider {

    @get:JvmName("okHttpClient")
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    fun getOkHttpClient(): OkHttpClient = okHttpClient
}
