/*
 * Fetches a subtitle from a full URL passed per call and returns the raw response body.
 */
package com.torsano.cliprefactoring.data.remote.api

import com.torsano.remote.common.result.OperationResult
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

internal interface SubtitleApi {
    @GET
    suspend fun fetchSubtitle(@Url subtitleUrl: String): OperationResult<ResponseBody>
}
