/*
 * Turns the callback-based league table request into a suspend function: getTable enqueues the
 * Retrofit call and suspends until one of its two callbacks resumes the caller with a Resource.
 */
package io.velbetia.gamechanger.pro.match_features.data

import android.util.Log
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.models.tables.TableResponse
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProTableRepository {

    /**
     * suspendCoroutine is not cancellable, and its continuation must be resumed exactly once;
     * every branch in both callbacks resumes it, so the caller never stays suspended.
     */
    suspend fun getTable(teamID: String, competitionID: Int?): Resource<TableResponse> = suspendCoroutine { continuation ->
        val call = RetrofitApiManager.gamechangerApi.getLeagueTable(teamID = teamID, competitionID = competitionID)
        call.enqueue(object : Callback<TableResponse> {

            override fun onResponse(call: Call<TableResponse>, response: Response<TableResponse>) {
                Log.d("ScreenBuilderRepository","onResponse")

                // A body wins whatever the status; a 204 without one becomes an Error with an
                // empty message, while other bodiless responses carry the HTTP status message.
                if (response.body() != null) {
                    continuation.resume(Resource.Success(response.body()))
                } else if (response.code() == 204) {
                    continuation.resume(Resource.Error("", null))
                } else {
                    // Any other empty response still has to resume the caller
                    continuation.resume(Resource.Error(response.message(), null))
                }
            }

            // Failures to reach the server or handle the response arrive here; a null message is
            // passed through unchanged.
            override fun onFailure(call: Call<TableResponse>, t: Throwable) {
                Log.d("ScreenBuilderRepository","onFailure ${t.message}")
                continuation.resume(Resource.Error(t.message, null))
            }
        })
    }

}
