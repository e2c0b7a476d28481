/*
 * Loads a fixture's commentary feed through the Retrofit-backed gamechanger API and hands it to
 * callers as a suspend call. getCommentaryData wraps Retrofit's callback-based enqueue in
 * suspendCoroutine and resumes once, from whichever callback runs. Callers get null, not an
 * exception, for HTTP errors, empty responses and transport failures.
 */
package io.velbetia.gamechanger.versions.gamechanger.match_centre.repositories

import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.commentary.CommentaryFeed
import io.velbetia.gamechanger.models.match_centre.commentary.CommentaryResponse
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CommentaryRepository {

    private val TAG = javaClass.simpleName

    /**
     * hasCustom goes unchanged to loadCommentary, null included; the result is the feed unwrapped
     * from CommentaryResponse.body.
     */
    suspend fun getCommentaryData(hasCustom: Boolean? = false, fixture: Fixture): CommentaryFeed? {
        // The home team's ID is sent only when homeOrAway equals "Home" exactly; any other value,
        // null included, sends the away team's ID. orEmpty replaces null IDs.
        return suspendCoroutine { continuation ->
            RetrofitApiManager.gamechangerApi
                .loadCommentary(
                    GcApiUrls.MIN_BY_MIN_URL,
                    fixture.matchID.orEmpty(),
                    fixture.seasonID,
                    (if (fixture.homeOrAway == "Home") fixture.homeTeamID else fixture.awayTeamID).orEmpty(),
                    hasCustom
                ).enqueue(object : Callback<CommentaryResponse> {
                    override fun onResponse(
                        call: Call<CommentaryResponse>,
                        response: Response<CommentaryResponse>
                    ) {
                        Log.d(TAG, "getCommentaryData: onResponse: " + response.body())
                        if (response.isSuccessful) {
                            when {
                                response.body() != null -> {
                                    // A non-null CommentaryResponse whose body field is null also
                                    // resumes with null.
                                    continuation.resume(response.body()?.body)
                                }
                                else -> {
                                    Log.e(TAG, "getCommentaryData: body is null")
                                    continuation.resume(null)
                                }
                            }
                        } else {
                            // A non-2xx status ends here and is treated like a failure.
                            Log.e(TAG, "getCommentaryData: onFailure")
                            continuation.resume(null)
                        }
                    }

                    // Network or conversion errors arrive here instead of onResponse; resuming
                    // with null keeps the caller from staying suspended.
                    override fun onFailure(call: Call<CommentaryResponse>, error: Throwable) {
                        Log.e(TAG, "getCommentaryData: onFailure: " + error.message)
                        continuation.resume(null)
                    }
                })

        }
    }

}
