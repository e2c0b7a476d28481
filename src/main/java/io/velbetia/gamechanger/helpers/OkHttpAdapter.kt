package io.velbetia.gamechanger.helpers

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Log


import io.velbetia.gamechanger.retrofit.JsonArrayRequest
import io.velbetia.gamechanger.retrofit.JsonObjectRequest
import io.velbetia.gamechanger.retrofit.NetworkResponse
import io.velbetia.gamechanger.retrofit.Request
import io.velbetia.gamechanger.retrofit.StringRequest
import io.velbetia.gamechanger.retrofit.VolleyError
import io.velbetia.gamechanger.utils.OkHttpClientProvider

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Response
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Adapter that runs Volley-style requests through OkHttp
 */
object OkHttpAdapter {

    internal val TAG = "OkHttpAdapter"

    /**
     * Returns at once. Listener results are later posted to the main thread.
     */
    fun <T> enqueueRequest(req: Request<T>) {

        // Only set to true if we really need to, and don't leave it at "true"
        // because the debug logging is very detailed.
        val debugLogging = false
        // Walks the stack from the caller's frame while the frames belong to the app
        val stackTrace = Exception().stackTrace
        for (i in 1..stackTrace.size) {
            if (!stackTrace[i].toString().startsWith("io.velbetia")) {
                break
            }
            stackTrace[i].toString()
        }

        // Convert the volley callback to an Okhttp callback
        val callback = convertToOkHttpCallback(req, debugLogging)

        // Convert the volley request to a url request
        val requestBuilder = okhttp3.Request.Builder()
        var headers = Headers.Builder()
        // Headers.Builder.add throws on names or values OkHttp rejects, before any call is made.
        for ((key, value) in req.headers)
            headers = headers.add(key, value)
        requestBuilder.headers(headers.build())

        // Non-POST requests keep the builder's default GET method.
        requestBuilder.convertIfPostRequest(req)

        val okHttpReq = requestBuilder.url(req.url).build()

        // Issue the request
        val retrofitCall = OkHttpClientProvider.okHttpClient.newCall(okHttpReq)

        // Wrapped by Firebase Performance so the call is measured. The callback runs on an OkHttp
        // worker thread.
        retrofitCall.enqueue(callback)
    }

    /** Sets up postParams, if any, on the request. */
    @SuppressLint("LongLogTag")
    private fun <T> okhttp3.Request.Builder.convertIfPostRequest(req: Request<T>) {

        if (req.method != Request.Method.POST) {
            return // Nothing to do here. Only assign postParams if this is a POST request!
        }

        // Check which kind of "ByteArray" request body this is
        val isEmptyBody = req.body.isEmpty()
        val isFormEncoded = req.params.isNotEmpty()
        // Exactly one of body or params must be non-empty. If both or neither are set, nothing is
        // posted, an error is logged, and the request goes out as a GET.
        if (!isEmptyBody && !isFormEncoded) {
            // Raw body: post it with its content type
            post(req.body.toRequestBody(req.bodyContentType.toMediaType()))
            Log.d(TAG, "body mediaType: " + req.bodyContentType.toMediaType())

        } else if (isEmptyBody && isFormEncoded) {
            // Form encoding: post the params as a form body
            val formBodyBuilder = FormBody.Builder()
            for ((key, value) in req.params) {
                formBodyBuilder.add(key, value)
            }
            post(formBodyBuilder.build())
        } else Log.e(
            TAG, "Either body parameters (form encoding) OR body should be non-empty, " +
                    "and the other one should be empty!\n" +
                    "Body: '" + req.body + "' (length: " + req.body.size + ")" +
                    "; params:" + req.params + " (size: " + req.params.size + ")", Exception()
        )
    }


    /**
     * Convert volley callback to an Okhttp response process cycle
     *
     * @param volleyReq
     * @return okhttp callback
     */
    private fun <T> convertToOkHttpCallback(volleyReq: Request<T>, debugLogging: Boolean = false): Callback {
        // Get handler to the main thread so callback is called on main thread later
        val handler = Handler(Looper.getMainLooper())


        return (object : Callback {
            override fun onResponse(call: Call, originalResponse: Response) {
                // Read the body on the calling thread
                val okHttpResponse: String? = originalResponse.body?.string()
                // An HTTP error status goes to the error listener with its status and body, as
                // Volley hands it on.
                if (!originalResponse.isSuccessful) {
                    val error = VolleyError(NetworkResponse(originalResponse.code, okHttpResponse?.toByteArray(Charsets.UTF_8)))
                    handler.post { volleyReq.errorListener.onErrorResponse(error) }
                    return
                }
                val req = volleyReq
                val loggingEnabled = debugLogging
                val response = okHttpResponse
                // Everything below should be called on the UI thread.
                handler.post {
                    // translate the okhttp response to a volley response based on the volley req object
                    when (req) {
                        is JsonObjectRequest -> {
                            // JSON parse failures are logged and passed to the error listener.
                            try {
                                // debugLogging is false at the only call site, so these logs never
                                // print as written.
                                if (loggingEnabled) {
                                    Log.d(TAG, "url: " + req.url)
                                    Log.d(TAG, "json response: '" + response + "'")
                                }

                                // parse to json object
                                req.listener.onResponse(JSONObject(response))
                            } catch (ex: JSONException) {
                                Log.e(
                                    TAG,
                                    "json exception on response string: '" + response + "' for url: " + req.url,
                                    ex
                                )
                                req.errorListener.onErrorResponse(VolleyError(NetworkResponse(originalResponse.code, response?.toByteArray(Charsets.UTF_8))))
                            }
                        }
                        is JsonArrayRequest -> {
                            try {
                                req.listener.onResponse(JSONArray(response))
                            } catch (ex: JSONException) {
                                Log.e(TAG, "json exception on response string: '" + response + "' for url: " + req.url, ex)
                                req.errorListener.onErrorResponse(VolleyError(NetworkResponse(originalResponse.code, response?.toByteArray(Charsets.UTF_8))))
                            }
                        }
                        is StringRequest -> {
                            req.listener.onResponse(response)
                        }
                    }

                }
            }

            // Transport failures such as no connection, timeouts or cancellation go to the error
            // listener on the main thread.
            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, e.toString(), e)
                handler.post { volleyReq.errorListener.onErrorResponse(VolleyError(e)) }
            }
        })
    }
}
