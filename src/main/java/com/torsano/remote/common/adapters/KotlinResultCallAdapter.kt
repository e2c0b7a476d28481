/*
 * Retrofit call adapter: Retrofit decodes each body as the inner result type, and every call is
 * wrapped in StorytellerResultCall.
 */
package com.torsano.remote.common.adapters

import com.torsano.remote.common.result.OperationResult
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Turns Call<T> into Call<OperationResult<T>>; [resultType] is T.
 */
internal class KotlinResultCallAdapter(private val resultType: Type) :
    CallAdapter<Any, Call<OperationResult<Any>>> {

    /**
     * Retrofit's converter decodes the body against this type.
     */
    override fun responseType(): Type = resultType

    override fun adapt(call: Call<Any>): Call<OperationResult<Any>> = StorytellerResultCall(call)
}
