/*
 * Wraps a Retrofit Call so that HTTP errors, transport failures and missing bodies all arrive as a
 * successful Response carrying an ApiResponse. Both the async enqueue path and the blocking
 * execute path go through toApiResponse. The remaining Call methods forward to the delegate.
 */
package com.torsano.remote.common.adapters

import com.torsano.remote.common.ApiResponse
import java.util.concurrent.CancellationException
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps a Call<T> so its outcome always arrives as a successful Response holding an ApiResponse.
 */
internal class ApiResponseCall<T : Any>(private val delegate: Call<T>) : Call<ApiResponse<T>> {

    override fun enqueue(callback: Callback<ApiResponse<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Reports this wrapper as the call, not the delegate, so the callback sees the
                // same object that was enqueued.
                callback.onResponse(this@ApiResponseCall, Response.success(toApiResponse(response)))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Transport failures are also delivered through onResponse; the outer callback's
                // onFailure is never invoked here.
                callback.onResponse(this@ApiResponseCall, Response.success(ApiResponse.Failure(t)))
            }
        })
    }

    override fun execute(): Response<ApiResponse<T>> {
        val result = try {
            toApiResponse(delegate.execute())
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (throwable: Throwable) {
            ApiResponse.Failure(throwable)
        }
        return Response.success(result)
    }

    private fun toApiResponse(response: Response<T>): ApiResponse<T> {
        if (!response.isSuccessful) {
            // The status is checked before the body, so a non-2xx response becomes Error carrying
            // its code.
            return ApiResponse.Error(response.code(), response.message())
        }
        // A 2xx response with a null body, such as a 204, becomes a Failure.
        val body = response.body()
            ?: return ApiResponse.Failure(IllegalStateException("Empty response body (HTTP ${response.code()})"))
        return ApiResponse.Success(body)
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    /**
     * Clones the delegate and wraps the clone, because a Call can be executed only once.
     */
    override fun clone(): Call<ApiResponse<T>> = ApiResponseCall(delegate.clone())
}
