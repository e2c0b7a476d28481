/*
 * Turns the raw call's callbacks into OperationResult values for the outer callback. Every
 * outcome, errors included, is reported through onResponse with a successful Response.
 */
package com.torsano.remote.common.adapters

import com.torsano.domain.entities.StorytellerError
import com.torsano.remote.common.result.OperationResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class StorytellerResultCallback<T : Any>(
    private val callDelegate: Call<OperationResult<T>>,
    private val delegate: Callback<OperationResult<T>>
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val result = if (response.isSuccessful) {
            response.body()?.let {
                OperationResult.Success(it)
            } ?: OperationResult.Failure(IllegalArgumentException())
        } else {
            // Unlike execute, an unsuccessful HTTP status here becomes NetworkError.
            OperationResult.Failure(StorytellerError.NetworkError())
        }

        delegate.onResponse(callDelegate, Response.success(result))
    }

    /**
     * Transport errors are wrapped too, so the outer onFailure is never called.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        delegate.onResponse(
            callDelegate,
            Response.success(OperationResult.Failure(t))
        )
    }
}
