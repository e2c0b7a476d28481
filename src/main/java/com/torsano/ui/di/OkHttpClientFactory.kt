/*
 * Builds the HTTP client for API calls. It takes a builder from the builder factory and adds
 * Brotli decoding and the API interceptor. It then sets a connection pool that keeps no idle
 * connections and throws NullPointerException if the built client is null.
 */
package com.torsano.ui.di

import com.torsano.remote.api.interceptors.StorytellerApiInterceptor
import com.torsano.ui.di.modules.OkHttpClientBuilderFactory
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.brotli.BrotliInterceptor

class OkHttpClientFactory(
    val builderFactory: OkHttpClientBuilderFactory,
    val interceptorProvider: Provider<StorytellerApiInterceptor>
) : Factory<OkHttpClient> {

    /**
     * Each call builds a new client. The component wraps this factory in DoubleCheck, so there it
     * runs only once.
     */
    override fun get(): OkHttpClient {
        val builder = builderFactory.get()
        val interceptor = interceptorProvider.get()

        // The pool keeps no idle connections, so connections are not reused between requests.
        val okHttpClient = builder
            .addInterceptor(BrotliInterceptor)
            .addInterceptor(interceptor)
            .connectionPool(
                ConnectionPool(
                    0,
                    1,
                    TimeUnit.NANOSECONDS
                )
            ).build()

        return Preconditions.checkNotNullFromProvides(okHttpClient)
    }
}
