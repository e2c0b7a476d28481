/*
 * Supplies a call adapter only for service methods returning Call<OperationResult<T>>, passing the
 * inner T to KotlinResultCallAdapter. Returning null for any other return type lets Retrofit try
 * its next factory.
 */
package com.torsano.remote.common.adapters

import com.torsano.remote.common.result.OperationResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class StorytellerResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        ann: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {

        // extract T from Call<OperationResult<T>>
        if (returnType !is ParameterizedType || getRawType(returnType) != Call::class.java) {
            return null
        }

        val callParam = getParameterUpperBound(0, returnType as ParameterizedType)
        if (callParam !is ParameterizedType || callParam.rawType != OperationResult::class.java
        ) {
            return null
        }

        // For Call<OperationResult<User>> this yields User, and a wildcard argument resolves to
        // its upper bound.
        val type = getParameterUpperBound(0, callParam)
        return KotlinResultCallAdapter(type)
    }
}
