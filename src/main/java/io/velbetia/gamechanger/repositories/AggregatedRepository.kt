/*
 * Builds GET requests for the aggregated feed, featured news, the featured match, match-day
 * takeover and background content, and match-day news. Each result is a Single of the raw JSON
 * body. Every public builder assembles a path and query with Uri.Builder and hands the string to
 * makeRequest. makeRequest enqueues a JsonObjectRequest through OkHttpAdapter only when the Single
 * is subscribed. The Context is used only to read integer and string resources for the featured
 * count and the match-day URLs.
 */
package io.velbetia.gamechanger.repositories

import android.content.Context
import android.net.Uri
import android.util.Log
import io.reactivex.rxjava3.core.Single
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy
import io.velbetia.gamechanger.retrofit.JsonObjectRequest
import io.velbetia.gamechanger.retrofit.Request
import org.json.JSONException
import org.json.JSONObject

class AggregatedRepository(private val mContext: Context) {

    /**
     * The page size is fixed at 24, so pageNumber picks which block of 24 feed items comes back.
     */
    fun buildAggregatedRequest(pageNumber: Int): Single<JSONObject> {
        val builder = Uri.Builder()
            .encodedPath(GcApiUrls.AGGREGATED_FEED_API)
            .appendQueryParameter("pageNumber", pageNumber.toString())
            .appendQueryParameter("pageSize", "24")
        return makeRequest(builder.build().toString(), "buildAggregatedRequest")
    }

    fun buildFeaturedRequest(): Single<JSONObject> {
        Log.d(TAG, "buildFeaturedRequest: ")
        // The featured page size comes from a resource, so changing the count needs no code change
        // here.
        val featuredCount = mContext.resources.getInteger(R.integer.featured_news_count)
        val builder = Uri.Builder()
            .encodedPath(GcApiUrls.NEWS_LIST_URL)
            .appendQueryParameter("featured", "true")
            .appendQueryParameter("pageSize", featuredCount.toString())
        return makeRequest(builder.build().toString(), "buildFeaturedRequest")
    }

    fun buildFeaturedMatchRequest(): Single<JSONObject> {
        val builder = Uri.Builder()
            .encodedPath(GcApiUrls.FEATURED_MATCH_URL)
        return makeRequest(builder.build().toString(), "buildFeaturedMatchRequest")
    }

    fun buildMatchDayTakeoverRequest(): Single<JSONObject> {
        val builder = Uri.Builder()
            .encodedPath(mContext.resources.getString(R.string.match_day_takeover_api_url))
        return makeRequest(builder.build().toString(), "buildMatchDayTakeoverRequest")
    }

    fun buildMatchDayBackgroundRequest(): Single<JSONObject> {
        val builder = Uri.Builder()
            .encodedPath(mContext.resources.getString(R.string.match_day_background_image_url))
        return makeRequest(builder.build().toString(), "buildMatchDayTakeBackgroundRequest")
    }

    /**
     * Searches news for the fixture's matchID and asks for the first 3 hits (start 0, size 3),
     * sorted by newest published first.
     */
    fun buildMatchDayNewsRequest(fixture: Fixture): Single<JSONObject> {
        val builder = Uri.Builder()
            .encodedPath(GcApiUrls.NEWS_API_SEARCH)
            .appendQueryParameter("start", "0")
            .appendQueryParameter("size", "3")
            .appendQueryParameter("query", fixture.matchID)
            .appendQueryParameter("sort", "publishedDateTime:desc")
        return makeRequest(builder.build().toString(), "buildMatchDayNewsRequest")
    }

    private fun makeRequest(url: String, tag: String): Single<JSONObject> {
        Log.d(TAG, "makeRequest: $url")
        // Nothing is sent until subscription, and each subscription creates and enqueues a fresh
        // request. Failures reach the subscriber as a new Throwable that wraps the request error.
        return Single.create<JSONObject> { emitter ->
            val request = JsonObjectRequest(
                Request.Method.GET, url, null,  { response ->
                    try {
                        emitter.onSuccess(response)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }, { error ->
                    emitter.onError(Throwable(error))
                    // The log tag joins TAG and the caller's tag, for example
                    // AggregatedRepositorybuildFeaturedRequest.
                    Log.d(TAG + tag, error.toString())
                })
            // Passes 5000 together with the retry policy's default retry count and default backoff
            // multiplier.
            request.retryPolicy = DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            request.tag = TAG
            OkHttpAdapter.enqueueRequest(request)
        }
    }

    companion object {
        private const val TAG = "AggregatedRepository"
    }

}
