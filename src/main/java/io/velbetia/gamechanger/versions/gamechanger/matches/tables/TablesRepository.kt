/*
 * Fetches one team's league table as a suspend call by wrapping a queued JSON request in a
 * coroutine continuation. The URL carries the team and, only in simulation mode, a utcNow time.
 * The response's body object is parsed with Gson into TableData. A network error, a missing body
 * and the two caught parse exceptions each resume the caller with null instead of a table.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches.tables

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.models.tables.TableData
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy
import io.velbetia.gamechanger.retrofit.JsonObjectRequest
import io.velbetia.gamechanger.retrofit.Request
import org.json.JSONException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TablesRepository {
    private val TAG = this::class.java.simpleName

    suspend fun getTablesData(teamId: String?,
                              isMatchCentreSimulation: Boolean? = false,
                              simulationUTCTime: String? = null): TableData? {
        // suspendCoroutine does not react to cancellation, so the caller waits until one of the
        // request callbacks resumes it.
        return suspendCoroutine { continuation ->
            val uriBuilder = Uri.Builder().encodedPath(GcApiUrls.LEAGUE_TABLE_URL)
                .appendQueryParameter("teamID", teamId)

            // Compared with true because the flag is nullable, so null counts as not simulating.
            if (isMatchCentreSimulation == true) {
                uriBuilder.appendQueryParameter("utcNow", simulationUTCTime)
            }

            val url = uriBuilder.build().toString()

            Log.d(TAG, url)
            val request = JsonObjectRequest(Request.Method.GET, url, null,
                { response ->
                    Log.d(TAG, "$response")

                    val gson = Gson()
                    // optJSONObject gives null when the body is absent or not an object. That
                    // makes bodyStr null, which resumes with null without any parsing.
                    val body = response?.optJSONObject("body")
                    val bodyStr = body?.toString()

                    // Both catches resume with null, so a malformed body ends the wait instead of
                    // leaving the caller suspended.
                    try {
                        continuation.resume(
                            bodyStr?.let {
                                gson.fromJson(it, TableData::class.java)
                            }
                        )
                    } catch (error: JSONException) {
                        Log.e(TAG, "$error", error)
                        continuation.resume(null)
                    } catch (error: JsonParseException) {
                        Log.e(TAG, "$error", error)
                        continuation.resume(null)
                    }
                },
                { error ->
                    Log.e(TAG, "$error", error)
                    continuation.resume(null)
                }
            )

            // Sets a 5000 timeout while keeping the default retry count and backoff multiplier.
            request.retryPolicy = DefaultRetryPolicy(
                5000,//timeout
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,//number of retries
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )

            OkHttpAdapter.enqueueRequest(request)
        }
    }
}
