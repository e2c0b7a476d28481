/*
 * Fetches a single player and a paged YouTube feed, and delivers results only through
 * caller-supplied callbacks. The player lookup goes through the Retrofit gamechanger API. The feed
 * is a JsonObjectRequest given its own retry policy and queued through OkHttpAdapter. Failures are
 * logged; the feed callback then receives null, while the player callback is not called.
 */
package io.velbetia.gamechanger.apis.gamechanger

import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.SinglePlayerResponse
import io.velbetia.gamechanger.models.youtube.YoutubeItem
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy
import io.velbetia.gamechanger.retrofit.JsonObjectRequest
import io.velbetia.gamechanger.retrofit.Request
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object OldVolleyRequests {

    private const val TAG = "VolleyRequestBuilder"

    //Players
    fun loadPlayerDetails(
        playerID: String,
        teamID: String,
        onSuccessfulRespone: (Player) -> Unit
    ) {
        RetrofitApiManager.gamechangerApi.getPlayer(GcApiUrls.PLAYER_GET_SINGLE_URL, playerID, teamID).enqueue(object : Callback<SinglePlayerResponse> {
            override fun onResponse(call: Call<SinglePlayerResponse>, response: Response<SinglePlayerResponse>) {
                // Retrofit gives a null body for non-2xx responses, so only a successful parse
                // reaches the callback, which receives the response's inner body.
                response.body()?.let { onSuccessfulRespone.invoke(it.body) }
            }

            override fun onFailure(call: Call<SinglePlayerResponse>, t: Throwable) {
                Log.e(TAG, t.message, t)
            }
        })
    }

    //Youtube
    fun loadYoutubeFeed(
        pageNumber: Int,
        pageSize: Int,
        successCallback: (List<YoutubeItem>?) -> Unit
    ) {
        // Appends paging to the feed path, so page 2 of size 20 yields the path followed by
        // ?pageNumber=2&pageSize=20.
        val youtubeFeedUrl: String = Uri.Builder()
            .encodedPath(GcApiUrlsJvm.YOUTUBE_FEED).apply {
                appendQueryParameter("pageNumber", pageNumber.toString())
                appendQueryParameter("pageSize", pageSize.toString())
            }
            .build()
            .toString()

        Log.d(TAG, youtubeFeedUrl)

        val feedReq = JsonObjectRequest(
            Request.Method.GET, youtubeFeedUrl, null,
            { response ->
                Log.d(TAG, response.toString())
                try {
                    // An anonymous TypeToken subclass keeps the List<YoutubeItem> type argument so
                    // Gson knows the element type.
                    val listType = object : TypeToken<List<YoutubeItem>>() {}.type
                    // A missing "body" field throws JSONException, which is caught below without
                    // invoking the callback.
                    val youtubeFeedContent: String = response.getString("body")
                    val youtubeFeedList: List<YoutubeItem> = Gson().fromJson(youtubeFeedContent, listType)
                    successCallback.invoke(youtubeFeedList)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            { volleyError ->
                Log.e(TAG, volleyError.message, volleyError)
                successCallback.invoke(null)
            })
        // 5000 replaces the default first value, while the retry count and backoff multiplier keep
        // the class defaults.
        feedReq.setRetryPolicy(
            DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        OkHttpAdapter.enqueueRequest(feedReq)
    }

}
