/*
 * Wraps a Retrofit call so that results of both the synchronous path and the asynchronous path
 * (through StorytellerResultCallback) arrive as a successful Response carrying an OperationResult.
 * Cancellation, state checks, request and timeout pass straight to the wrapped call.
 */
package com.torsano.remote.common.adapters

import com.torsano.domain.entities.StorytellerError
import com.torsano.remote.common.result.OperationResult
import java.util.concurrent.CancellationException
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class StorytellerResultCall<T : Any>(private val delegate: Call<T>) :
    Call<OperationResult<T>> {

    override fun cancel() {
        delegate.cancel()
    }

    override fun enqueue(callback: Callback<OperationResult<T>>) {
        // Passing this lets the outer callback receive the wrapping call, not the raw one.
        delegate.enqueue(StorytellerResultCallback(this, callback))
    }

    override fun execute(): Response<OperationResult<T>> {
        // A null body, as an unsuccessful response gives, throws IllegalArgumentException, which
        // the Throwable branch turns into a Failure.
        val result = try {
            OperationResult.Success(delegate.execute().body() ?: throw IllegalArgumentException())
        } catch (e: HttpException) {
            OperationResult.Failure(StorytellerError.ContentNotFoundError)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (throwable: Throwable) {
            OperationResult.Failure(throwable)
        }

        return Response.success(result)
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun clone(): Call<OperationResult<T>> {
        return StorytellerResultCall(delegate.clone())
    }
}
