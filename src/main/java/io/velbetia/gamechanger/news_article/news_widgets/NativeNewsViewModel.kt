/*
 * Fetches one news article and one video entry over the network and publishes the first result of
 * each through its two LiveData fields. Each load method builds a GET JsonObjectRequest with a
 * 5000 ms timeout and default retry settings, then hands it to OkHttpAdapter's queue. The
 * coroutine only builds and enqueues the request; the result arrives later in a listener, which
 * parses it with Gson and sets the LiveData value. Failures and empty results are only logged or
 * ignored, so observers then receive nothing. Instances are made through Factory, which supplies
 * the Application used to read the video search path.
 */
package io.velbetia.gamechanger.news_article.news_widgets

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.models.stream_amg_video.BrivoLixVideoData
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy
import io.velbetia.gamechanger.retrofit.JsonObjectRequest
import io.velbetia.gamechanger.retrofit.Request
import io.velbetia.gamechanger.retrofit.Response
import io.velbetia.gamechanger.retrofit.VolleyError
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

private const val TAG = "NativeNewsViewModel"

class NativeNewsViewModel(private val application: Application) : ViewModel() {

    val videoData = MutableLiveData<BrivoLixVideoData>()
    val newsContentData = MutableLiveData<News>()

    fun loadNewsContent(url: String) {
        viewModelScope.launch {
            val jsonObjectRequest = JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                Response.Listener { response: JSONObject ->
                    try {
                        val gson = Gson()
                        val type = object : TypeToken<List<News>>() {}.type
                        // The response's "body" field holds a JSON list serialized as a string, so
                        // it is read as a string and parsed again as List<News>. A missing field
                        // throws JSONException, which the catch below handles.
                        val newsList: List<News>? = gson.fromJson(response.getString("body"), type)
                        // Only the first article is published; an empty or null list leaves the
                        // previous value in place.
                        newsList?.firstOrNull()?.let { newsContentData.value = it }

                    } catch (ex: JSONException) {
                        ex.printStackTrace()
                    }
                },
                Response.ErrorListener { error: VolleyError -> Log.d("NativeNewsViewModel", error.toString()) })

            // 5000 is the initial timeout in milliseconds; retry count and backoff use the
            // defaults.
            jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )

            OkHttpAdapter.enqueueRequest(jsonObjectRequest)
        }

    }

    fun loadVideo(videoId: String) {
        viewModelScope.launch {
            val uriBuilder = Uri.Builder()
            // The search path comes from a string resource, and the entry id is added as an
            // encoded query filter. For example, videoId "abc" gives
            // query=(mediaData.entryId:abc~1), URL-encoded.
            uriBuilder.encodedPath(application.getString(R.string.stream_amg_video_search))
            uriBuilder.appendQueryParameter("query", "(mediaData.entryId:${videoId}~1)")
            val url = uriBuilder.build().toString()

            val jsonObjectRequest = JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                Response.Listener { response: JSONObject ->
                    val gson = Gson()
                    val videoFeed: VideoFeed? = gson.fromJson(response.toString(), VideoFeed::class.java)
                    videoFeed?.let {
                        // Only the first matching item is published. A null feed or an empty or
                        // null itemData list leaves videoData unchanged.
                        if (it.itemData?.isNotEmpty() == true) {
                            videoData.value = videoFeed.itemData?.get(0)
                        }
                    }
                },
                Response.ErrorListener { error: VolleyError ->
                    Log.d("NativeNewsViewModel", error.toString())
                })

            jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )

            OkHttpAdapter.enqueueRequest(jsonObjectRequest)
        }
    }

    companion object {

        /**
         * The Application is taken from the creation extras through APPLICATION_KEY, and the !!
         * throws if the caller supplied no extras with it.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                NativeNewsViewModel(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!)
            }
        }
    }
}
