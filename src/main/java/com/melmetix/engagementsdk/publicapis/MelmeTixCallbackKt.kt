package com.melmetix.engagementsdk.publicapis

import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * method to map MelmeTixCallback with other type and its response and error
 */
fun <T, R : Any> MelmeTixCallback<T>.map(transform: (R) -> T): MelmeTixCallback<R> {
    val resultCallback = this
    return object : MelmeTixCallback<R>() {
        override fun onResponse(result: R?, error: String?) {
            try {
                // A null result skips transform, so null and the error pass through unchanged.
                resultCallback.onResponse(result?.let { transform(it) }, error)
            } catch (e: Exception) {
                e.printStackTrace()
                // Throws from transform or from the wrapped callback both land here; the wrapped
                // callback then receives null and the exception message.
                resultCallback.onResponse(null, e.message)
            }
        }
    }
}

/**
 * method to map MelmeTixCallback with other type and its response and error
 */
fun <T, R : Any> MelmeTixCallback<T>.map(
    scope: CoroutineScope,
    transform: (R) -> T,
): MelmeTixCallback<R> {
    val resultCallback = this
    return object : MelmeTixCallback<R>() {
        override fun onResponse(
            result: R?,
            error: String?,
        ) {
            try {
                val data = result?.let { transform(it) }
                log(LogLevel.Debug) {
                    "MelmeTixCallback map: $data, error:$error"
                }
                // Transform runs on the calling thread, and only delivery is launched in scope, so
                // the wrapped callback's throws escape this catch.
                scope.launch {
                    resultCallback.onResponse(data, error)
                }
            } catch (e: Exception) {
                scope.launch {
                    resultCallback.onResponse(null, e.message)
                }
            }
        }
    }
}


/**
 * method to map MelmeTixCallback with same type and its response and error
 */
fun <T : Any> MelmeTixCallback<T>.map(scope: CoroutineScope): MelmeTixCallback<T> {
    // Identity transform, so this only moves delivery onto scope.
    return this.map(scope) { it }
}
