/*
 * Fetches a user's segment data over Retrofit and exposes it as a suspend call by turning the
 * enqueue callback into a coroutine resume. Every outcome resumes with a value rather than
 * throwing, so callers get null on failure.
 */
package io.velbetia.gamechanger.screen_builder.ui.segmentation

import android.util.Log
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.models.user_segments.UserSegmentData
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UserSegmentationRepository {
    private val TAG = this::class.simpleName

    suspend fun getUserSegment(ssoID:String): UserSegmentData? = suspendCoroutine { continuation ->
        RetrofitApiManager.gamechangerApi.getUserSegment(GcApiUrls.USER_SEGMENT.replace("{ssoID}",ssoID)).enqueue(object:
            Callback<UserSegmentData> {
            override fun onResponse(
                call: Call<UserSegmentData>,
                response: Response<UserSegmentData>
            ) {
                Log.d(TAG, "onResponse: $response")
                // Retrofit gives a null body for non-success responses, so HTTP errors also resume
                // with null.
                continuation.resume(response.body())
            }

            override fun onFailure(call: Call<UserSegmentData>, t: Throwable) {
                Log.d(TAG, "onFailure: ${t.message}")
                continuation.resume(null)
            }

        } )
    }
}
