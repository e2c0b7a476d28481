package com.torsano.remote.common.adapters

import com.torsano.remote.common.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Adapts API methods returning ApiResponse<T> (suspend functions included, which Retrofit sees as
 * Call<ApiResponse<T>>). Other return types are left to the next factory.
 */
class ApiResponseCallAdapterFactory private constructor(
    /**
     * Scope of the SDK's network work.
     */
    val scope: CoroutineScope,
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (returnType !is ParameterizedType || getRawType(returnType) != Call::class.java) {
            return null
        }
        val callParam = getParameterUpperBound(0, returnType)
        if (callParam !is ParameterizedType || callParam.rawType != ApiResponse::class.java) {
            return null
        }
        // For Call<ApiResponse<SettingsDto>>, the body type is SettingsDto.
        val bodyType = getParameterUpperBound(0, callParam)
        return ApiResponseCallAdapter<Any>(bodyType)
    }

    private class ApiResponseCallAdapter<T : Any>(private val bodyType: Type) : CallAdapter<T, Call<ApiResponse<T>>> {
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Call<ApiResponse<T>> = ApiResponseCall(call)
    }

    companion object {
        @JvmStatic
        fun create(scope: CoroutineScope): ApiResponseCallAdapterFactory = ApiResponseCallAdapterFactory(scope)
    }
}
