/*
 * Fetches match fixtures from the server and hands each result to a coroutine caller through a
 * suspend function that resumes with the parsed data or null. getSingleMatch goes through the
 * Retrofit API interface and its callback. getFixtures builds a query URL, sends a JSON object
 * request through the shared OkHttpAdapter queue, then parses the response's "body" array with
 * Gson. Each handled failure (missing match id, non-success status, network error, parse error)
 * resumes with null instead of throwing. The class keeps no state beyond its log tag, so the two
 * calls need no particular order.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.SingleFixtureResponse
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy
import io.velbetia.gamechanger.retrofit.JsonObjectRequest
import io.velbetia.gamechanger.retrofit.Request
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import io.velbetia.gamechanger.retrofit.interfaces.GamechangerApi
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Repository for accessing fixture data from the API
 * */
@Suppress("TooManyFunctions")
class FixturesRepository {

    /**
     * Runtime simple class name, used as the log tag in every message below.
     */
    private val TAG = javaClass.simpleName

    /**
     * Retrieves a single fixture/match from the API
     * */
    suspend fun getSingleMatch(matchId: String?, teamId: String?, seasonId: String?): SingleFixtureResponse? =
        suspendCoroutine { continuation ->
            val api: GamechangerApi =
                RetrofitApiManager.gamechangerApi
            // A null matchId skips the network call and resumes with null at once, while a null
            // teamId or seasonId is still passed on to the request.
            if (matchId != null) {
                api.getFixture(GcApiUrls.FIXTURE_SINGLE_URL, matchId, seasonId, teamId)
                    .enqueue(object : Callback<SingleFixtureResponse?> {
                        @Override
                        override fun onResponse(
                            call: Call<SingleFixtureResponse?>,
                            response: Response<SingleFixtureResponse?>
                        ) {
                            // This logs before the success check, so a failed response logs a null
                            // body here.
                            Log.d(TAG, "getSingleMatch: onResponse: " + call + " " + response.body())
                            // A non-success status and a success with no body both resume with
                            // null, so callers cannot tell these cases apart from the result
                            // alone.
                            if (response.isSuccessful) {
                                if (response.body() != null) {
                                    // Each callback path resumes the continuation exactly once;
                                    // suspendCoroutine throws if it is resumed a second time.
                                    continuation.resume(response.body())
                                } else {
                                    continuation.resume(null)
                                }
                            } else {
                                continuation.resume(null)
                            }
                        }

                        @Override
                        override fun onFailure(call: Call<SingleFixtureResponse?>, error: Throwable) {
                            // Network and conversion failures are only logged, and the caller just
                            // sees null.
                            Log.e(TAG, "getSingleMatch: onFailure: " + error.message)
                            continuation.resume(null)
                        }
                    })
            } else {
                continuation.resume(null)
            }
        }

    /**
     * Retrieves a list of fixture/match objects from the API
     * */
    suspend fun getFixtures(
        clientMatches: String? = "true", teamId: String?,
        seasonId: String?
    ): List<Fixture?>? =
        suspendCoroutine { continuation ->
            val sb = Uri.Builder()
            // The URL constant is set as an already-encoded path, while the query parameters
            // appended below are encoded by the builder.
            sb.encodedPath(GcApiUrls.FIXTURES_LIST_URL)
            sb.appendQueryParameter("clientMatches", clientMatches)
            sb.appendQueryParameter("seasonID", seasonId)
            sb.appendQueryParameter("teamID", teamId)
            // Only the first page of up to 100 items is requested, and no further pages are
            // fetched here.
            sb.appendQueryParameter("pageSize", "100")
            // For example, this yields the fixtures path followed by
            // ?clientMatches=true&seasonID=…&teamID=…&pageSize=100.
            val queryString = sb.build().toString()
            Log.d(TAG, queryString)

            // This is a GET with no request body. The success listener and the error listener each
            // resume the continuation once.
            val request = JsonObjectRequest(
                Request.Method.GET, queryString, null,
                io.velbetia.gamechanger.retrofit.Response.Listener<JSONObject?> { response ->
                    Log.d(TAG, response.toString())
                    val gson = Gson()
                    // A missing or non-array "body" resumes with null rather than attempting a
                    // parse.
                    val body: String? = response?.optJSONArray("body")?.toString()
                    try {
                        if (body != null) {
                            // The anonymous TypeToken subclass keeps the generic List<Fixture>
                            // type, so Gson builds Fixture elements rather than generic maps.
                            val listType: Type = object : TypeToken<List<Fixture>>() {}.type
                            val fixtures: List<Fixture?> = gson.fromJson(body, listType)
                            continuation.resume(fixtures)
                        } else {
                            continuation.resume(null)
                        }
                    } catch (e: JSONException) {
                        Log.e(TAG, e.toString())
                        continuation.resume(null)
                    } catch (e: JsonParseException) {
                        Log.e(TAG, e.toString())
                        continuation.resume(null)
                    }
                },
                io.velbetia.gamechanger.retrofit.Response.ErrorListener { error ->
                    Log.e(TAG, error.toString())
                    // Request errors such as timeouts or HTTP failures resume with null, the same
                    // as a missing body.
                    continuation.resume(null)
                })

            // use a long timeout for this request
            request.retryPolicy = DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )

            // add the request to the queue
            OkHttpAdapter.enqueueRequest(request)
        }
}
