package io.velbetia.gamechanger.retrofit

import android.util.Log
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Passes responses on to [onSuccessResponse] and logs failures with the call's url, then passes
 * them on to [onFailed]. For unknown hosts, the app's own stack frames are logged as well.
 */
class UZRetrofitCallback<T>(
    val onFailed: (Call<T>, Throwable) -> Unit = { _, _ -> },
    val onSuccessResponse: (Call<T>, Response<T>) -> Unit
) : Callback<T> {
    /**
     * Called for every HTTP response, including error status codes. onSuccessResponse has to check
     * the status itself.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        onSuccessResponse(call, response)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // For unknown-host failures, only the app's own frames go into the message text.
        if (t is UnknownHostException) {
            // keep only the stack frames from the app's own package
            val realCallStackTraceSb = t.stackTrace
                .filter {
                    it.toString().contains(
                        "io.velbetia.gamechanger",
                        false
                    )
                }
                .joinToString("\n") { it.toString() }

            // The full throwable is still attached, so the complete trace is logged after the
            // filtered frames.
            Log.e(
                "UZDefaultRetrofitErrorHandler",
                "call failed for url '${call.request().url}': $realCallStackTraceSb",
                t
            )
        } else {
            Log.e("UZDefaultRetrofitErrorHandler", "call failed for url '${call.request().url}'", t)
        }
        onFailed(call, t)
    }
}
