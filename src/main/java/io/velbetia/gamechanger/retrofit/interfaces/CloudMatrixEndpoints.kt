/*
 * Declares four Retrofit GET calls against one base URL, with each Kotlin parameter sent as a
 * query-string entry and each method returning an unstarted Call that the caller must execute or
 * enqueue. Search, live-event and SSO responses are parsed into the declared model or JSONObject
 * types.
 */
package io.velbetia.gamechanger.retrofit.interfaces

import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed
import io.velbetia.gamechanger.videos2.stream_amg.models.events.BrivoLixLiveEvents

import org.json.JSONObject

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CloudMatrixEndpoints {

    @GET("session/terminate")
    fun endSession(@Query(value = "apijwttoken") jwtToken: String): Call<JSONObject>

    /**
     * Retrofit leaves null query values out, so pageIndex and pageSize are omitted unless given,
     * while sort order and field always go with their defaults.
     */
    @GET("en/search")
    fun getVideoSearch(@Query(value = "query") query: String,
                       @Query(value = "pageIndex") pageIndex: Int? = null,
                       @Query(value = "pageSize") pageSize: Int? = null,
                       @Query(value = "sortOrder") sortOrder: String = "desc",
                       @Query(value = "sortby") sortBy: String = "publicationData.releaseFrom"): Call<VideoFeed>

    @GET("en/event")
    fun getLiveEvents(@Query(value = "start") start: String): Call<BrivoLixLiveEvents>

    @GET("sso/start")
    fun getUserEntitlements(@Query(value = "token") ssoToken: String): Call<JSONObject>

}
