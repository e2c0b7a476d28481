/*
 * Works in two stages. getStreamPlayFeed fetches and parses the feed. checkLive then sends one
 * request per media entry that has a live-check URL and counts the answers down before done stores
 * and delivers the feed. Entries are updated in place as answers arrive, so the callback sees
 * every status that was set.
 */
package io.velbetia.gamechanger.versions.av.data

import android.content.Context
import com.google.gson.Gson
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.models.retrofitresponses.StreamPlayResponse
import io.velbetia.gamechanger.models.stream_play.StreamPlayFeed
import io.velbetia.gamechanger.retrofit.JsonObjectRequest
import io.velbetia.gamechanger.retrofit.Request
import io.velbetia.gamechanger.utils.StorageUtil

/**
 * Loads the stream-play feed (R.string.stream_amg_stream_play_url), asks each media entry's
 * isLiveUrl whether it is live, stores the feed and hands it to the callback once every answer
 * is in. A failed live check leaves that entry not live.
 */
class StreamPlayDataService(private val callback: Callback, private val context: Context) {

    fun interface Callback {
        fun onStreamPlayFeed(feed: StreamPlayFeed)
    }

    fun getStreamPlayFeed() {
        val url = context.getString(R.string.stream_amg_stream_play_url)
        // An empty URL resource means no feed is configured: nothing is fetched and the callback
        // never runs.
        if (url.isEmpty()) return
        // A failed feed request is only logged; the callback is not called.
        OkHttpAdapter.enqueueRequest(JsonObjectRequest(Request.Method.GET, url, null,
            { response -> checkLive(Gson().fromJson(response.toString(), StreamPlayFeed::class.java)) },
            { error -> Log.e(TAG, "getStreamPlayFeed: $error") }))
    }

    private fun checkLive(feed: StreamPlayFeed) {
        val media = feed.streamFixtures.flatMap { it.mediaData }.filter { !it.isLiveUrl.isNullOrEmpty() }
        // Counts the live checks still outstanding. Both the success and the error handler
        // decrement it, so the last answer triggers done whichever way it ends.
        var waiting = media.size
        // With nothing to check, the feed is stored and delivered at once, since no answer would
        // ever bring the count to zero.
        if (waiting == 0) return done(feed)
        for (mediaDatum in media) {
            OkHttpAdapter.enqueueRequest(JsonObjectRequest(Request.Method.GET, mediaDatum.isLiveUrl, null,
                { response ->
                    mediaDatum.setIsLiveStatus(Gson().fromJson(response.toString(), StreamPlayResponse::class.java).isLive)
                    if (--waiting == 0) done(feed)
                },
                { error ->
                    Log.e(TAG, "isLive ${mediaDatum.entryId}: $error")
                    if (--waiting == 0) done(feed)
                }))
        }
    }

    private fun done(feed: StreamPlayFeed) {
        StorageUtil.getInstance(context).saveStreamPlayFeed(feed)
        callback.onStreamPlayFeed(feed)
    }

    companion object {
        private const val TAG = "StreamPlayDataService"
    }
}
