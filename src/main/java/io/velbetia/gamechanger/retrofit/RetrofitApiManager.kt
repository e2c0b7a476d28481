/*
 * Holds the process-wide HTTP setup. On first access, the initializer builds a cached OkHttpClient
 * and the shared GamechangerApi. Its functions build further Retrofit instances for other base
 * URLs. Every Retrofit built here, including gamechangerApi, takes its client from
 * OkHttpClientProvider and uses Gson conversion; the cached okHttpClient is only exposed as a
 * property. A nested interceptor rejects requests up front when the device reports no Wi-Fi,
 * cellular or Ethernet network.
 */
package io.velbetia.gamechanger.retrofit

import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.commons_move_me.CacheInterceptor
import io.velbetia.gamechanger.retrofit.interfaces.GamechangerApi
import io.velbetia.gamechanger.utils.OkHttpClientProvider
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit instances used for the different APIs, including the shared [gamechangerApi].
 */
object RetrofitApiManager {
    private val TAG = this::class.simpleName

    val okHttpClient: OkHttpClient

    val gamechangerApi: GamechangerApi

    init {
        // GamechangerApplication.appContext must be ready when this object is first touched,
        // because the cache directory is read here. The cache is capped at 10 * 1024 * 1024 =
        // 10,485,760 bytes, and all three timeouts are 10 seconds.
        okHttpClient = OkHttpClient.Builder()
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .cache(
                Cache(
                    File(GamechangerApplication.appContext.cacheDir, "http-cache"),
                    10L * 1024L * 1024L
                )
            )
            .addNetworkInterceptor(CacheInterceptor())
            .build()

        gamechangerApi = Retrofit.Builder()
            .baseUrl("https://api.example.com/")
            .client(OkHttpClientProvider.getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(GamechangerApi::class.java)
    }

    /**
     * Each call builds a new Retrofit instance and nothing is cached, so callers who want reuse
     * must keep the result.
     */
    @Throws(IllegalArgumentException::class)
    fun getRetrofit(baseApiUrl: String): Retrofit {
        // .baseUrl throws IllegalArgumentException when a bad URL is passed in
        try {
            return Retrofit.Builder()
                .baseUrl(baseApiUrl)
                .client(OkHttpClientProvider.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        } catch (e: IllegalArgumentException) {
            Log.e(
                TAG,
                "probably an invalid URL was passed. URL: '$baseApiUrl'"
            )
            // Rethrows after logging, so callers still see the malformed-URL failure.
            throw e
        }
    }

    fun getStorytellerRetrofit(): Retrofit {
        return getRetrofit("https://api.example.com/")
    }

    private fun getRetrofitOrNull(baseApiUrl: String?): Retrofit? {
        // A null or empty URL gives null instead of a Retrofit. A non-empty but malformed URL
        // still throws from baseUrl.
        return if (baseApiUrl.isNullOrEmpty()) {
            null
        } else {
            Retrofit.Builder()
                .baseUrl(baseApiUrl)
                .client(OkHttpClientProvider.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }

    fun getFiltersAPI(api: String): Retrofit {
        return getRetrofit(api)
    }

    fun getStreamPlayApi(api: String): Retrofit {
        return getRetrofit(api)
    }

    fun getAggregatedAPI(api: String): Retrofit {
        return getRetrofit(api)
    }

    fun getCloudMatrixApi(baseUrl: String): Retrofit? {
        return getRetrofitOrNull(baseUrl)
    }

    /**
     * The base URL comes from a string resource, so an empty resource value yields null.
     */
    fun getCalendarAPI(res: Resources, connectivityManager: ConnectivityManager): Retrofit? {
        return getRetrofitOrNull(res.getString(R.string.streamline_calendar_base_api))
    }

    class NetworkConnectionInterceptor(private val connectivityManager: ConnectivityManager) :
        Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            // Connectivity is checked for each request. Throwing an IOException subclass lets the
            // error travel OkHttp's normal failure path.
            if (!isConnected) {
                throw NoConnectivityException()
            } else {
                val builder = chain.request().newBuilder()
                return chain.proceed(builder.build())
            }
        }

        fun isInternetAvailable(connectivityManager: ConnectivityManager): Boolean {
            // Returns true only when the active network has capabilities with a Wi-Fi, cellular or
            // Ethernet transport. For example, a network offering only a Bluetooth transport
            // returns false.
            val network = connectivityManager.activeNetwork ?: return false
            val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false

            if (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return true
            if (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return true
            if (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return true
            return false
        }

        /**
         * Recomputed on every read, so it reflects the network at the moment of the request.
         */
        val isConnected: Boolean
            get() = isInternetAvailable(connectivityManager)
    }

    class NoConnectivityException : IOException() {
        override val message: String?
            get() = "No Internet Connection"
    }
}
