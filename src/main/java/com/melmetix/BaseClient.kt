/*
 * Runs SDK work on a background scope only after both the configuration and the current profile
 * resolve, then reports the result or error message on the UI scope. Each call awaits the two Once
 * values before invoking the supplied block.
 */
package com.melmetix

import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.utils.LogLevel
import com.melmetix.utils.Once
import com.melmetix.utils.log
import com.melmetix.utils.suspendLazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseClient(
    protected val configurationOnce: Once<SdkConfiguration>,
    val currentProfileOnce: Once<MelmeTixProfile>,

    private val sdkScope: CoroutineScope,
    /**
     * This the scope of Main UI context
     */
    private val uiScope: CoroutineScope
) {

    /**
     * Awaits the configuration before the profile, then pairs them with the profile first.
     */
    val configurationProfilePairOnce: Once<Pair<MelmeTixProfile, SdkConfiguration>> = suspendLazy {
        val configurationOnce = configurationOnce()
        val currentProfileOnce = currentProfileOnce()
        currentProfileOnce to configurationOnce
    }

    fun <T> safeCallBack(
        melmeTixCallBack: ((resultAny: T?, error: String?) -> Unit)? = null,
        call: suspend (profileConfigPair: Pair<MelmeTixProfile, SdkConfiguration>) -> T
    ) {
        sdkScope.launch {
            // Failures from either Once or from call land here, so the callback receives null with
            // the exception message.
            try {
                val configuration = configurationOnce()
                val profile = currentProfileOnce()
                val output =
                    call(profile to configuration)
                // A separate launch on the UI scope, so the background coroutine does not wait for
                // the callback.
                uiScope.launch {
                    melmeTixCallBack?.invoke(output, null)
                }
            } catch (e: Exception) {
                log(LogLevel.Error) { e.message }
                uiScope.launch {
                    melmeTixCallBack?.invoke(null, e.message)
                }
            }
            // Reached on both the success and failure paths.
            log(LogLevel.Debug) { "safeCallback invoke end" }
        }
    }

    /**
     * The block's result is discarded and errors are only logged.
     */
    protected fun <T> safeCallBack(
        call: suspend (profileConfigPair: Pair<MelmeTixProfile, SdkConfiguration>) -> T
    ) {
        this.sdkScope.launch {
            try {
                val configuration = configurationOnce()
                val profile = currentProfileOnce()
                call(profile to configuration)
            } catch (e: Exception) {
                log(LogLevel.Error) { e.message }
            }
        }
    }
}
