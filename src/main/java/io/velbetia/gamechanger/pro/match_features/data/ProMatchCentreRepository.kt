/*
 * Turns the match-centre endpoints of the shared Retrofit API into suspend functions. Each method
 * enqueues an asynchronous call and waits in suspendCoroutine until its callback resumes the
 * continuation once, from either onResponse or onFailure. Results are Resource.Success with the
 * unwrapped body, or Resource.Error with the HTTP reason phrase, an empty message for a 204, or
 * the exception message on network failure. getMatchReport instead returns the article it finds,
 * or null. Apart from the log tag, no state is shared, so the methods may be called in any order.
 */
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
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.net.MalformedURLException
import java.net.URL
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProMatchCentreRepository {

    /**
     * this::class.simpleName is a nullable String; it serves as the log tag in the callbacks that
     * log.
     */
    private val TAG = this::class.simpleName

    suspend fun getFixture(matchID: String, season: String, teamID: String): Resource<Fixture> =
        suspendCoroutine { continuation ->
            // The headers argument is left to the API's default
            RetrofitApiManager.gamechangerApi.getFixture(matchID = matchID, seasonID = season, teamID = teamID)
                .enqueue(object : Callback<SingleFixtureResponse> {
                    override fun onResponse(
                        call: Call<SingleFixtureResponse>,
                        response: Response<SingleFixtureResponse>
                    ) {
                        Log.d(TAG, "onResponse")

                        // Retrofit gives a body only for 2xx replies and treats a 204 as having
                        // none. A 204 therefore reaches the second branch and returns Error with
                        // an empty message, which lets callers tell no-content apart from other
                        // HTTP errors; those carry response.message(). Success holds the wrapper's
                        // inner body, which may still be null.
                        if (response.body() != null) continuation.resume(Resource.Success(response.body()?.body))
                        else if (response.code() == 204) continuation.resume(Resource.Error("", null))
                        else continuation.resume(Resource.Error(response.message(), null))
                    }

                    override fun onFailure(call: Call<SingleFixtureResponse>, t: Throwable) {
                        Log.d(TAG, "onFailure ${t.message}")
                        // t.message may be null, so this Error can carry no text at all.
                        continuation.resume(Resource.Error(t.message, null))
                    }
                })
        }


    suspend fun getPreviousResult(opponentTeamID: String): Resource<FixturesResponse> = suspendCoroutine { continuation ->

       RetrofitApiManager.gamechangerApi.getPrevious(opponentTeamID = opponentTeamID).enqueue(
            object : Callback<FixturesResponse> {
                override fun onResponse(
                    call: Call<FixturesResponse>, response: Response<FixturesResponse>
                ) {
                    Log.d(TAG, "onResponse ${call.request().url} :")
                   // This method checks isSuccessful instead of the body, so a 204 gives Success
                   // with a null value rather than Error. It also returns the whole
                   // FixturesResponse, while getLastResults, with the same response type, returns
                   // only its body field.
                   if (response.isSuccessful) {
                       continuation.resume(Resource.Success(response.body()))
                    } else {
                       continuation.resume(Resource.Error(response.message(), null))
                    }
                }

                override fun onFailure(call: Call<FixturesResponse>, t: Throwable) {
                    continuation.resume(Resource.Error(t.message, null))
                }
            }
        )
    }



    /**
     * season.toInt() runs in the suspendCoroutine block before anything is enqueued. A non-numeric
     * season therefore throws NumberFormatException to the caller instead of producing a
     * Resource.Error; getTodaysGames does the same.
     */
    suspend fun getMinByMin(matchID: String, season: String, teamID: String): Resource<CommentaryFeed> = suspendCoroutine { continuation ->


        RetrofitApiManager.gamechangerApi.loadCommentary(
            matchID = matchID, seasonID = season.toInt(), teamID = teamID
        ).enqueue(
            object : Callback<CommentaryResponse> {
                override fun onResponse(call: Call<CommentaryResponse>, response: Response<CommentaryResponse>) {
                    Log.d(TAG, "onResponse")
                    if (response.body() != null) continuation.resume(Resource.Success(response.body()?.body))
                    else if (response.code() == 204) continuation.resume(Resource.Error("", null))
                    else continuation.resume(Resource.Error(response.message(), null))
                }

                override fun onFailure(call: Call<CommentaryResponse>, t: Throwable) {
                    Log.d(TAG, "onFailure ${t.message}")
                    continuation.resume(Resource.Error(t.message, null))
                }
            }
        )

    }

    /**
     * The fixture list is unwrapped from the BodyWrapper. season must parse as an Int.
     */
    suspend fun getTodaysGames(matchID: String, season: String, teamID: String, competitionID: Int?): Resource<List<Fixture>> =
        suspendCoroutine { continuation ->
            RetrofitApiManager.gamechangerApi.todaysGamesUrl(
                GcApiUrls.TODAYS_GAMES_URL, matchID, competitionID, season.toInt(), teamID
            ).enqueue(object :
                Callback<BodyWrapper<List<Fixture>>> {
                override fun onResponse(call: Call<BodyWrapper<List<Fixture>>>, response: Response<BodyWrapper<List<Fixture>>>) {
                    Log.d(TAG, "onResponse")
                    if (response.body() != null) continuation.resume(Resource.Success(response.body()?.body))
                    else if (response.code() == 204) continuation.resume(Resource.Error("", null))
                    else continuation.resume(Resource.Error(response.message(), null))
                }

                override fun onFailure(call: Call<BodyWrapper<List<Fixture>>>, t: Throwable) {
                    Log.d(TAG, "onFailure ${t.message}")
                    continuation.resume(Resource.Error(t.message, null))
                }
            })
        }

    /**
     * Each nullable argument is passed to the API as it is, with no defaults; on success only the
     * fixture list inside FixturesResponse is returned.
     */
    suspend fun getLastResults(teamID: String?, seasonID: Int?, numberOfMatches: Int?): Resource<List<Fixture>> = suspendCoroutine { continuation ->

        RetrofitApiManager.gamechangerApi.getLastResults(teamID = teamID, seasonID = seasonID, numberOfFixtures = numberOfMatches).enqueue(
            object : Callback<FixturesResponse> {
                override fun onResponse(
                    call: Call<FixturesResponse>, response: Response<FixturesResponse>
                ) {

                    if (response.body() != null) continuation.resume(Resource.Success(response.body()?.body))
                    else if (response.code() == 204) continuation.resume(Resource.Error("", null))
                    else continuation.resume(Resource.Error(response.message(), null))
                }

                override fun onFailure(call: Call<FixturesResponse>, t: Throwable) {
                    continuation.resume(Resource.Error(t.message, null))
                }
            }
        )
    }

    /**
     * Looks the report up in the news API by its slug: the path of matchReportUrl, or the value
     * itself when it is not a URL. Gives the first article found, or null.
     */
    suspend fun getMatchReport(matchReportUrl: String): News? = suspendCoroutine { continuation ->
        val postSlug = try {
            // For a full link, path keeps everything after the host, including the leading slash
            // and any directory segments, and drops the query and fragment. The slug sent is
            // therefore not just the last segment.
            URL(matchReportUrl).path
        } catch (e: MalformedURLException) {
            // A bare slug has no protocol, so the URL constructor throws MalformedURLException and
            // the input is passed on unchanged.
            matchReportUrl
        }

        RetrofitApiManager.gamechangerApi.newsBySlug(postSlug = postSlug).enqueue(
            object : Callback<BodyWrapper<List<News>>> {
                override fun onResponse(call: Call<BodyWrapper<List<News>>>, response: Response<BodyWrapper<List<News>>>) {
                    // onResponse runs for every HTTP status. A non-2xx reply has no body and an
                    // empty list has no first element, so both resume with null, the same as no
                    // article.
                    continuation.resume(response.body()?.body?.firstOrNull())
                }

                override fun onFailure(call: Call<BodyWrapper<List<News>>>, t: Throwable) {
                    Log.d(TAG, "onFailure ${t.message}")
                    // Network failure also resumes with null, so the caller sees it exactly as a
                    // missing report.
                    continuation.resume(null)
                }
            }
        )
    }
}
