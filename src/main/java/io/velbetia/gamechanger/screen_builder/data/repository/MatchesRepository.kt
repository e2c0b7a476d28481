/*
 * Turns three fixture requests to the game API into suspend calls. Each method enqueues a Retrofit
 * call and suspends on suspendCoroutine until one of the callbacks resumes it. Both callbacks
 * resume exactly once on every branch, which suspendCoroutine requires. The result is then sorted
 * into a Resource. A non-null body gives Success with its inner body. A 204 with no body gives
 * Error with an empty message. Any other response gives Error with the HTTP message, and a
 * transport failure gives Error with the exception message.
 */
package io.velbetia.gamechanger.screen_builder.data.repository

import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.FixturesResponse
import io.velbetia.gamechanger.models.match_centre.SingleFixtureResponse
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state of its own; every call goes through the shared RetrofitApiManager.gamechangerApi.
 */
class MatchesRepository {

    /**
     * Only this method sets caching. isLive true sends "max-age=0" so the response is not reused,
     * while false or null sends "max-age=3600", allowing reuse for up to 3600 seconds.
     */
    suspend fun getUpcoming(teamID: String?,
                            seasonID: Int?,
                            numberOfMatches: Int?,
                            isLive:Boolean? = false):Resource<List<Fixture>?> =
        suspendCoroutine { cont->
            val cacheControl = if (isLive == true) "max-age=0" else "max-age=3600"
            // enqueue returns at once and runs the request off the caller's thread; the coroutine
            // stays suspended until a callback below resumes it.
            RetrofitApiManager.gamechangerApi.getUpcomingFixtures(teamID = teamID, seasonID = seasonID, numberOfMatches = numberOfMatches, cache = cacheControl).enqueue(
                object : Callback<FixturesResponse> {

                    override fun onResponse(call: Call<FixturesResponse>, response: Response<FixturesResponse>) {
                        // The body test comes before the code test, so the 204 branch is reached
                        // only when the body is null.
                        if (response.body() != null) {
                            // The inner body field can itself be null, so Success may carry null
                            // data and callers must allow for it.
                            val data = response.body()?.body
                            cont.resume(Resource.Success(data))
                        }
                        else if (response.code() == 204) {
                            val data = null
                            // The empty message marks a no-content reply, set apart from errors
                            // that carry the HTTP message.
                            cont.resume(Resource.Error("", data))
                        }
                        else {
                            // Covers non-2xx codes such as 404 or 500, where the message is the
                            // HTTP status text.
                            cont.resume(Resource.Error(response.message(), null))
                        }
                    }

                    override fun onFailure(call: Call<FixturesResponse>, t: Throwable) {
                        // Reached on network or conversion failures; t.message may be null.
                        cont.resume(Resource.Error(t.message, null))
                    }
                }
            )
        }

    /**
     * Same result sorting as getUpcoming, but sends no cache value and passes numberOfMatches as
     * numberOfFixtures.
     */
    suspend fun getLastResults(teamID: String?,
                               seasonID: Int?,
                               numberOfMatches: Int?): Resource<List<Fixture>?> =
        suspendCoroutine { cont ->
            RetrofitApiManager.gamechangerApi.getLastResults(teamID = teamID, seasonID = seasonID, numberOfFixtures = numberOfMatches).enqueue(
                object : Callback<FixturesResponse> {

                    override fun onResponse(call: Call<FixturesResponse>, response: Response<FixturesResponse>) {
                        if (response.body() != null) {
                            val data = response.body()?.body
                            cont.resume(Resource.Success(data))
                        }
                        else if (response.code() == 204) {
                            val data = null
                            cont.resume(Resource.Error("", data))
                        }
                        else {
                            cont.resume(Resource.Error(response.message(), null))
                        }
                    }

                    override fun onFailure(call: Call<FixturesResponse>, t: Throwable) {
                        cont.resume(Resource.Error(t.message, null))
                    }
                }
            )
        }

    /**
     * Fetches one match; season is a String here and is sent as seasonID, unlike the Int seasonID
     * of the list methods.
     */
    suspend fun getSingleFixture(matchID:String?,
                                 season:String?,
                                 teamID: String?
    ): Resource<Fixture?> =
        suspendCoroutine { cont ->
            RetrofitApiManager.gamechangerApi.getFixture(matchID=matchID, seasonID=season, teamID=teamID).enqueue(
                object : Callback<SingleFixtureResponse> {
                    override fun onResponse(call: Call<SingleFixtureResponse>, response: Response<SingleFixtureResponse>) {
                        if (response.body() != null)  {
                            val data = response.body()?.body
                            cont.resume(Resource.Success(data))
                        } else if (response.code() == 204) {
                            val data = null
                            cont.resume(Resource.Error("", data))
                        } else {
                            cont.resume(Resource.Error(response.message(), null))
                        }
                    }
                    override fun onFailure(call: Call<SingleFixtureResponse>, t: Throwable) {
                        cont.resume(Resource.Error(t.message, null))
                    }
                } )
        }

}
