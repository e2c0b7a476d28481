package com.melmetix.common.clients

import com.melmetix.common.model.SdkConfiguration
import com.melmetix.utils.LogLevel
import com.melmetix.utils.Once
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Base client class holding the basic profile client's configuration.
 * @param sdkConfigurationOnce The configuration of the MelmeTix SDK.
 */
open class InternalMelmeTixProfileBaseClient(
    private val sdkConfigurationOnce: Once<SdkConfiguration>,
    private val sdkScope: CoroutineScope,
    private val uiScope: CoroutineScope
) {

    /**
     * Utility method used to execute a suspendable function, handle exceptions,
     * and call a callback with the result if it exists.
     * @param melmeTixCallBack (Optional) Callback function that receives a result and an error message (if it occurs).
     * @param call Suspendable function to be executed, which receives a SdkConfiguration and returns a result.
     */
    protected fun <T> safeCallBack(
        melmeTixCallBack: ((T?, String?) -> Unit)? = null,
        call: suspend (sdkConfiguration: SdkConfiguration) -> T?
    ) {
        // Work runs on sdkScope; the callback is always posted to uiScope, on success and failure
        // alike.
        sdkScope.launch {
            try {
                // Configuration is fetched inside try, so a failure there also reaches the
                // callback.
                val result = call(sdkConfigurationOnce())
                uiScope.launch { melmeTixCallBack?.invoke(result, null) }
            } catch (e: Exception) {
                log(CoroutineScope::class.java, LogLevel.Error) { e.message }
                e.printStackTrace()
                // The callback gets a null result and e.message, which may itself be null.
                uiScope.launch { melmeTixCallBack?.invoke(null, e.message) }
            }
        }
    }
}
