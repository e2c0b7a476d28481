/*
 * Wraps four Retrofit calls of the video API as suspend functions: configuration, a content feed
 * by id, categories and memberships. Each function starts its call with enqueue inside
 * suspendCoroutine and resumes the suspended caller from whichever callback fires, so callers get
 * a plain value instead of handling callbacks. Every path ends in null on failure: a network error
 * resumes with null, and an error response gives null because only the unwrapped body is passed
 * on. The functions share no state beyond the API instance and can be called in any order.
 */
package io.velbetia.gamechanger.videos2.data.repository

import android.util.Log
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import io.velbetia.gamechanger.retrofit.interfaces.GamechangerApi
import io.velbetia.gamechanger.videos2.models.Videos2Category
import io.velbetia.gamechanger.videos2.models.Videos2CategoryResponse
import io.velbetia.gamechanger.videos2.models.Videos2Config
import io.velbetia.gamechanger.videos2.models.Videos2ConfigResponse
import io.velbetia.gamechanger.videos2.models.Videos2Content
import io.velbetia.gamechanger.videos2.models.Videos2ContentResponse
import io.velbetia.gamechanger.videos2.models.Videos2Membership
import io.velbetia.gamechanger.videos2.models.Videos2MembershipsResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Response

/**
 * The API defaults to the shared Retrofit instance, and passing another implementation lets the
 * repository run against a substitute.
 */
class Videos2Repository(
    private val api: GamechangerApi = RetrofitApiManager.gamechangerApi
) {
    private val TAG = this::class.java.simpleName

    /**
     * Resolves to the attributes of the data object in the body, and a missing body, data or
     * attributes gives null.
     */
    suspend fun getConfig(): Videos2Config? = suspendCoroutine { continuation ->
        api.getConfig().enqueue(object: retrofit2.Callback<Videos2ConfigResponse> {
            override fun onFailure(call: Call<Videos2ConfigResponse>, t: Throwable) {
                Log.d(TAG, "onFailure: ${t.message}")
                // Resuming with null instead of throwing means callers cannot tell a network
                // failure apart from an empty or error response.
                continuation.resume(null)
            }

            override fun onResponse(
                call: Call<Videos2ConfigResponse>,
                response: Response<Videos2ConfigResponse>
            ) {
                Log.d(TAG, "onResponse: $response")
                val config: Videos2Config? = response.body()?.data?.attributes
                // Each callback resumes the continuation exactly once, since a second resume on
                // the same continuation would throw.
                continuation.resume(config)
            }
        })
    }

    suspend fun getContentFeed(feedId: String): Videos2Content? = suspendCoroutine { continuation ->
        val url = GcApiUrls.VIDEOS_CONTENT_BY_FEED_ID.replace("{contentID}", feedId)
        // The request URL comes from substituting feedId for the {contentID} placeholder in the
        // template, so feedId abc puts abc where {contentID} stood, and a template without that
        // placeholder is used unchanged.
        api.getContentFeed(url)
            .enqueue(object: retrofit2.Callback<Videos2ContentResponse> {
                override fun onFailure(call: Call<Videos2ContentResponse>, t: Throwable) {
                    Log.d(TAG, "onFailure: ${t.message}")
                    continuation.resume(null)
                }

                override fun onResponse(
                    call: Call<Videos2ContentResponse>,
                    response: Response<Videos2ContentResponse>
                ) {
                    Log.d(TAG, "onResponse: $response")
                    val content: Videos2Content? = response.body()?.data?.attributes
                    continuation.resume(content)
                }
            })
    }

    suspend fun getCategories(): List<Videos2Category>? = suspendCoroutine { continuation ->
        api.getCategories()
            .enqueue(object: retrofit2.Callback<Videos2CategoryResponse> {
                override fun onFailure(call: Call<Videos2CategoryResponse>, t: Throwable) {
                    Log.d(TAG, "onFailure: ${t.message}")
                    continuation.resume(null)
                }

                override fun onResponse(
                    call: Call<Videos2CategoryResponse>,
                    response: Response<Videos2CategoryResponse>
                ) {
                    Log.d(TAG, "onResponse: $response")
                    // Categories are taken straight from data, with no attributes wrapper as in
                    // getConfig and getContentFeed.
                    val categories: List<Videos2Category>? = response.body()?.data
                    continuation.resume(categories)
                }
            })
    }

    suspend fun getMemberships(): Map<String, Videos2Membership>? = suspendCoroutine { continuation ->
        api.getMemberships()
            .enqueue(object: retrofit2.Callback<Videos2MembershipsResponse> {
                override fun onFailure(call: Call<Videos2MembershipsResponse>, t: Throwable) {
                    Log.d(TAG, "onFailure: ${t.message}")
                    continuation.resume(null)
                }

                override fun onResponse(
                    call: Call<Videos2MembershipsResponse>,
                    response: Response<Videos2MembershipsResponse>
                ) {
                    Log.d(TAG, "onResponse: $response")
                    // Memberships arrive as a map keyed by string, and an error status, whose body
                    // is null, yields null here.
                    val memberships: Map<String, Videos2Membership>? = response.body()?.data
                    continuation.resume(memberships)
                }
            })
    }

}
