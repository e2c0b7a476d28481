package io.velbetia.gamechanger.pro.match_features.data

import android.util.Log
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.models.BodyWrapper
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.FixturesResponse
import io.velbetia.gamechanger.models.match_centre.SingleFixtureResponse
import io.velbetia.gamechanger.models.match_centre.commentary.CommentaryFeed
import io.velbetia.gamechanger.models.match_centre.commentary.CommentaryResponse
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each method turns a Retrofit enqueue callback into a suspend call through suspendCoroutine. The
 * caller stays suspended until a callback resumes it, and a transport failure comes back as
 * Resource.Error carrying the throwable's message.
 */
class ProMatchCentreRepository {

    private val TAG = this::class.simpleName

    suspend fun getFixture(matchID: String, season: String, teamID: String): Resource<Fixture> =
        suspendCoroutine { continuation ->
            // The headers argument is left to the API's default
            RetrofitApiManager.gamechangerApi.getFixture(matchId = matchID, season = season, teamId = teamID)
                .enqueue(object : Callback<SingleFixtureResponse> {
                    override fun onResponse(
                        call: Call<SingleFixtureResponse>,
                        response: Response<SingleFixtureResponse>
                    ) {
                        Log.d(TAG, "onResponse")

                        // A non-null body wins whatever the status code is, and the inner body is
                        // unwrapped. A 204 No Content maps to Error with an empty message and null
                        // data.
                        if (response.body() != null) continuation.resume(Resource.Success(response.body()?.body))
                        else if (response.code() == 204) continuation.resume(Resource.Error("", null))
                    }

                    override fun onFailure(call: Call<SingleFixtureResponse>, t: Throwable) {
                        Log.d(TAG, "onFailure ${t.message}")
                        continuation.resume(Resource.Error(t.message, null))
                    }
                })
        }


    /**
     * Success here is judged by isSuccessful, not by a non-null body, so a successful response
     * with an empty body gives Success(null). The whole FixturesResponse is returned, not its
     * inner body.
     */
    suspend fun getPreviousResult(opponentTeamID: String): Resource<FixturesResponse> = suspendCoroutine { continuation ->

       RetrofitApiManager.gamechangerApi.getPrevious(teamId = opponentTeamID).enqueue(
            object : Callback<FixturesResponse> {
                override fun onResponse(
                    call: Call<FixturesResponse>, response: Response<FixturesResponse>
                ) {
                    Log.d(TAG, "onResponse ${call.request().url()} :")
                   if (response.isSuccessful) {
                       continuation.resume(Resource.Success(response.body()))
                    }
                }

                override fun onFailure(call: Call<FixturesResponse>, t: Throwable) {
                    continuation.resume(Resource.Error(t.message, null))
                }
            }
        )
    }



    /**
     * season must parse as an Int. For example, "2023/24" makes toInt throw NumberFormatException
     * inside the suspend block before the request is enqueued.
     */
    suspend fun getMinByMin(matchID: String, season: String, teamID: String): Resource<CommentaryFeed?> = suspendCoroutine { continuation ->


        RetrofitApiManager.gamechangerApi.loadCommentary(
            matchId = matchID, season = season.toInt(), teamId = teamID, pro = true
        ).enqueue(
            object : Callback<CommentaryResponse> {
                override fun onResponse(call: Call<CommentaryResponse>, response: Response<CommentaryResponse>) {
                    Log.d(TAG, "onResponse")
                    if (response.body() != null) continuation.resume(Resource.Success(response.body()?.body))
                    else if (response.code() == 204) continuation.resume(Resource.Error("", null))
                }

                override fun onFailure(call: Call<CommentaryResponse>, t: Throwable) {
                    Log.d(TAG, "onFailure ${t.message}")
                    continuation.resume(Resource.Error(t.message, null))
                }
            }
        )

    }

    /**
     * The callback is typed Any?, so the body is cast to BodyWrapper and its body to
     * List<Fixture>. The list cast checks only that the value is a List, not the type of its
     * elements. season must also parse as an Int.
     */
    suspend fun getTodaysGames(matchID: String, season: String, teamID: String, competitionID: Int?): Resource<List<Fixture>> =
        suspendCoroutine { continuation ->
            RetrofitApiManager.gamechangerApi.todaysGamesUrl(
                GcApiUrls.TODAYS_GAMES_URL, matchID, competitionID, season.toInt(), teamID
            ).enqueue(object :
                Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    Log.d(TAG, "onResponse")
                    if (response.body() != null) continuation.resume(Resource.Success((response.body() as BodyWrapper?)?.body as List<Fixture>?))
                    else if (response.code() == 204) continuation.resume(Resource.Error("", null))
                }

                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    Log.d(TAG, "onFailure ${t.message}")
                    continuation.resume(Resource.Error(t.message, null))
                }
            })
        }

    suspend fun getLastResults(teamID: String, seasonID: Int?, numberOfMatches: Int?): Resource<List<Fixture>?> = suspendCoroutine { continuation ->

        RetrofitApiManager.gamechangerApi.getLastResults(teamId = teamID, seasonId = seasonID, numberOfMatches = numberOfMatches).enqueue(
            object : Callback<FixturesResponse> {
                override fun onResponse(
                    call: Call<FixturesResponse>, response: Response<FixturesResponse>
                ) {

                    // Unlike getPreviousResult, this unwraps the response to its inner fixture
                    // list.
                    if (response.body() != null) continuation.resume(Resource.Success(response.body()?.body))
                    else if (response.code() == 204) continuation.resume(Resource.Error("", null))
                }

                override fun onFailure(call: Call<FixturesResponse>, t: Throwable) {
                    continuation.resume(Resource.Error(t.message, null))
                }
            }
        )
    }
}
