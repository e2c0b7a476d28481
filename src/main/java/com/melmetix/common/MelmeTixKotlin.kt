/*
 * Sets up the SDK core that other components share: three coroutine scopes tied to one supervisor
 * job, a network client, analytics, and a list of registered sessions. On construction it
 * registers a console logger bridge and launches a fetch of the current profile in a scope whose
 * uncaught errors go to the error delegate. The SDK configuration is requested lazily from the
 * applications endpoint and parsed with Gson; a failed request is reported and replaced by an
 * empty configuration. Calling close cancels every scope through the shared job and destroys the
 * registered sessions.
 */
package com.melmetix.common

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.common.utils.BaseSession
import com.melmetix.common.utils.safeCallBack
import com.melmetix.engagementsdk.AnalyticsService
import com.melmetix.engagementsdk.MockAnalyticsService
import com.melmetix.engagementsdk.publicapis.ErrorDelegate
import com.melmetix.network.NetworkApiClient
import com.melmetix.network.NetworkClientConfig
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.CoreEpochTime
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.Once
import com.melmetix.utils.SDKLoggerBridge
import com.melmetix.utils.log
import com.melmetix.utils.registerLoggerBridge
import com.melmetix.utils.suspendLazy
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

open class MelmeTixKotlin constructor(
    clientId: String,
    val errorDelegate: ErrorDelegate? = null,
    originURL: String = "https://cf-blast.livelikecdn.com",
    val dataStoreDelegate: DataStoreDelegate = DataStoreDelegateKotlinImpl(),
    internal var accessTokenDelegate: AccessTokenDelegate? = object : AccessTokenDelegate {
        override fun getAccessToken(): String? {
            return dataStoreDelegate.getAccessToken()
        }

        override fun storeAccessToken(accessToken: String?) {
            // A null token is dropped here, so the data store is not written at all for it.
            accessToken?.let {
                dataStoreDelegate.setAccessToken(it)
            }
        }
    },
    userAgent: String = "MelmeTixKotlin/3.0.0",
    networkDispatcher: CoroutineDispatcher = Dispatchers.IO,
    sdkDispatcher: CoroutineDispatcher = Dispatchers.Default,
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    val networkClient: NetworkApiClient = NetworkApiClient.getInstance(
        NetworkClientConfig(userAgent), networkDispatcher
    ),
) : IMelmeTixKotlin {
    // For an origin "o" this gives "o/api/v1/", and the configuration request later goes to
    // "o/api/v1/applications/<clientId>".
    val baseUrl = "$originURL/api/v1/"
    // All three scopes share this job, so cancelling it cancels every coroutine launched in any of
    // them; as a supervisor, one failing child does not cancel its siblings.
    private val sdkJob = SupervisorJob()
    // Logs the exception and passes its message, or a fallback text when the message is null, to
    // the error delegate; it is installed only in sdkWithErrorHandlerScope.
    private val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            log(MelmeTixKotlin::class.java, LogLevel.Error) { exception }
            errorDelegate?.onError(exception.message ?: "Unknown Error has occurred")
        }
    }
    val sdkScope = CoroutineScope(sdkDispatcher + sdkJob)
    // Same dispatcher and job as sdkScope, plus the handler, so exceptions that escape coroutines
    // launched here reach the error delegate.
    private val sdkWithErrorHandlerScope =
        CoroutineScope(sdkDispatcher + sdkJob + handler)
    val uiScope = CoroutineScope(mainDispatcher + sdkJob)
    var rewardTypeFlow = MutableStateFlow("none")
    override var analyticService: AnalyticsService = MockAnalyticsService(
        dataStoreDelegate = dataStoreDelegate
    )
    protected val baseSessionList = ArrayList<BaseSession>()

    val sdkConfigurationOnce: Once<SdkConfiguration> =
        suspendLazy {
            // Bridges the callback-based safeCallBack into a suspending result that
            // deferred.await() returns below.
            val deferred = CompletableDeferred<SdkConfiguration>()
            sdkScope.safeCallBack({ configuration: SdkConfiguration?, error: String? ->
                if (error != null) {
                    log(MelmeTixKotlin::class.java, LogLevel.Error) { error }
                    errorDelegate?.onError(error)
                    // Failures are reported and then swallowed: callers get
                    // SdkConfiguration.empty() rather than an exception.
                    deferred.complete(SdkConfiguration.empty())
                } else {
                    deferred.complete(configuration as SdkConfiguration)
                }
            }) {
                val networkResult = networkClient.get(
                    baseUrl + "applications/$clientId",
                    null,
                    emptyList(),
                    emptyList()
                )
                log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $networkResult" }
                withContext(Dispatchers.Default) {
                    log(CoroutineScope::class.java, LogLevel.Debug) {
                        "Type: ${SdkConfiguration::class} , network Result: $networkResult "
                    }
                    // An HTTP error becomes a MelmeTixException carrying the error body, or a
                    // fallback text when the body is null; network and unknown errors rethrow
                    // their own exception. These throws leave the block, and the callback above
                    // receives the error string.
                    when (networkResult) {
                        is NetworkResult.Success -> {
                            // an empty body is parsed as an empty JSON object
                            val data = networkResult.data.ifEmpty { "{}" }
                            gson.fromJson<SdkConfiguration>(
                                data,
                                object : TypeToken<SdkConfiguration>() {}.type
                            )
                        }

                        is NetworkResult.Error -> throw when (networkResult) {
                            is NetworkResult.Error.HttpError -> MelmeTixException(
                                networkResult.errorBody ?: "Some Error has Occurred"
                            )

                            is NetworkResult.Error.NetworkError -> networkResult.exception
                            is NetworkResult.Error.UnknownError -> networkResult.exception
                        }

                        else -> throw MelmeTixException("Unknown Error has occurred")
                    }
                }
            }
            // Suspends until the callback above completes the deferred, on either the success or
            // the error path.
            deferred.await()
        }

    // Registered sessions are destroyed and dropped from the list when close runs.
    fun addSession(session: BaseSession) {
        baseSessionList.add(session)
    }

    // The bridge prints every message to standard output and prints the stack trace when a
    // throwable is given. The profile fetch runs in the error-handler scope, so a failure reaches
    // the error delegate.
    init {
        registerLoggerBridge(
            SDKLoggerBridge(
                { _, _, message, throwable ->
                    println(message)
                    throwable.printStackTrace()
                },
                { _, _, message ->
                    println(message)
                }
            )
        )
        //Fetch the current profile on start
        sdkWithErrorHandlerScope.launch {
            log { "Initializing SDK" }
            profile(this@MelmeTixKotlin).currentProfileOnce()
        }
    }

    // The token delegate is cleared and the profile destroyed before the scopes are cancelled.
    // Clearing the list after destroying the sessions means a second close does not destroy them
    // again.
    override fun close() {
        accessTokenDelegate = null
        destroyProfile(this@MelmeTixKotlin)
        log { ("closing SDK") }
        sdkJob.cancel()
        sdkWithErrorHandlerScope.cancel()
        sdkScope.cancel()
        uiScope.cancel()
        baseSessionList.forEach {
            it.destroy()
        }
        baseSessionList.clear()
    }

    /*Gives access to the timecode for the common package
     */
    @Deprecated("Use TimeCodeGetter", ReplaceWith("com.melmetix.common.TimeCodeGetter"))
    interface TimecodeGetterCore {
        /**
         * Returns the current time as a CoreEpochTime for code in the common package.
         */
        fun getTimecode(): CoreEpochTime
    }
}
