/*
 * Loads one team's fixtures for the match list in a single request of up to 100 items. The call is
 * enqueued, and suspendCoroutine waits until the callback resumes with Resource.Success holding
 * the whole FixturesResponse, or with Resource.Error.
 */
package io.velbetia.gamechanger.pro.match_features.data

import android.util.Log
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.models.match_centre.FixturesResponse
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProMatchesRepository {

    /**
     * clientMatches and pageSize are sent as strings, and a null season is passed to the API as it
     * is.
     */
    suspend fun getFixtures(teamID: String, season: String?) = suspendCoroutine<Resource<FixturesResponse>> { continuation ->
        RetrofitApiManager.gamechangerApi.getFixtures(clientMatches = "true", teamID = teamID, pageSize = "100", seasonID = season)
            .enqueue(object : Callback<FixturesResponse> {
                override fun onResponse(call: Call<FixturesResponse>, response: Response<FixturesResponse>) {
                    Log.d("ScreenBuilderRepository", "onResponse")

                    // Only a 2xx reply carries a body. A 204 gives Error with an empty message,
                    // and other statuses give the HTTP reason phrase.
                    if (response.body() != null) continuation.resume(Resource.Success(response.body()))
                    else if (response.code() == 204) continuation.resume(Resource.Error("", null))
                    else continuation.resume(Resource.Error(response.message(), null))
                }

                override fun onFailure(call: Call<FixturesResponse>, t: Throwable) {
                    Log.d("ScreenBuilderRepository", "onFailure ${t.message}")
                    // t.message may be null, so this Error can carry no text.
                    continuation.resume(Resource.Error(t.message, null))
                }
            })
    }
}
