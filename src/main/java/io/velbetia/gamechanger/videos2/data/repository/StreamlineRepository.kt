/*
 * Wraps the Streamline endpoints of GamechangerApi as suspend functions. Each one enqueues a
 * Retrofit call and resumes its coroutine once, from either onResponse or onFailure. Most methods
 * return the parsed body or one nested field of it. They return null on a transport failure, and
 * on a non-2xx status, because Retrofit then leaves body() null. getSessionCheck instead returns a
 * Resource, which tells success, an empty body and a parsed API error apart. getContentFeed
 * reshapes the feed into Videos2Content through the private mappers, so the screens receive a hero
 * plus generic widget rows. The only shared state is the injected api and the version string.
 */
package io.velbetia.gamechanger.videos2.data.repository

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.models.news.RowData
import io.velbetia.gamechanger.models.news.WidgetContent
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import io.velbetia.gamechanger.retrofit.interfaces.GamechangerApi
import io.velbetia.gamechanger.videos2.models.Videos2Config
import io.velbetia.gamechanger.videos2.models.Videos2ConfigResponse
import io.velbetia.gamechanger.videos2.models.Videos2Content
import io.velbetia.gamechanger.videos2.models.Videos2Hero
import io.velbetia.gamechanger.videos2.models.Videos2HeroContent
import io.velbetia.gamechanger.videos2.streamline.models.AdvertSlotsResponse
import io.velbetia.gamechanger.videos2.streamline.models.PlaylistResponse
import io.velbetia.gamechanger.videos2.streamline.models.PlaylistVideosResponse
import io.velbetia.gamechanger.videos2.streamline.models.StreamLineData
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineAd
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContentResponse
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineSessionCheckResponse
import io.velbetia.gamechanger.videos2.streamline.models.UserEntitlementsResponse
import io.velbetia.gamechanger.videos2.streamline.models.content_feed.Content
import io.velbetia.gamechanger.videos2.streamline.models.content_feed.ContentFeedResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Both constructor values have defaults, so most callers rely on the shared
 * RetrofitApiManager.gamechangerApi. streamlineVersion is read only by getSchedule, and the check
 * is an exact string match, so a value like "1.50" also falls through to the calendar endpoint.
 */
class StreamlineRepository(
    private val api: GamechangerApi = RetrofitApiManager.gamechangerApi,
    // "1.5" uses the schedule endpoint, anything else the calendar endpoint
    private val streamlineVersion: String = "1.5"
) {
    /**
     * The log tag is the runtime class's simple name, shared by every callback below.
     */
    private val TAG = this::class.java.simpleName


    /**
     * Resolves to body.data.attributes. The result is null when the call fails, when the status is
     * non-2xx, or when any level of that chain is null.
     */
    suspend fun getConfig(): Videos2Config? = suspendCoroutine { continuation ->
        api.getStreamlineConfig()
            .enqueue(object : Callback<Videos2ConfigResponse> {
                override fun onResponse(
                    call: Call<Videos2ConfigResponse>,
                    response: Response<Videos2ConfigResponse>
                ) {
                    Log.d(TAG, "onResponse: $response")
                    // Every non-failure response resumes here, even an error status, so callers
                    // cannot tell an HTTP error from a body with no config.
                    continuation.resume(response.body()?.data?.attributes)
                }
                override fun onFailure(call: Call<Videos2ConfigResponse>, t: Throwable) {
                    Log.d(TAG, "onFailure: ${t.message}")
                    continuation.resume(null)
                }
            })
    }

    /**
     * The URL is built by replacing "{contentID}" in the template with feedId, with no escaping
     * done here. The result is null only when the network call fails. A response without content
     * still yields an empty Videos2Content.
     */
    suspend fun getContentFeed(feedId: String): Videos2Content? = suspendCoroutine { continuation ->
        api.getStreamlineContent(GcApiUrls.STREAMLINE_CONTENT_BY_FEED_ID.replace("{contentID}", feedId))
            .enqueue(object : Callback<ContentFeedResponse> {
                override fun onResponse(call: Call<ContentFeedResponse>, response: Response<ContentFeedResponse>) {
                    Log.d(TAG, "getContentFeed: $response")

                    // The result is created before parsing, so a null body, data, attributes or
                    // content list still returns this object with hero and content left untouched.
                    val finalContentList = Videos2Content()

                    // partition keeps the server order in both lists. An item counts as a hero
                    // only when pseudoWidgetType is "hero" and its widgetType is one of the two
                    // listed types. Any other item, including a "hero" with a different widget
                    // type, becomes a widget row.
                    response.body()?.data?.attributes?.content?.let { apiContentItems ->
                        val (heroItems, widgetItems) = apiContentItems.partition { item ->
                            item.pseudoWidgetType == "hero" &&
                            (item.widgetType == "WidgetStreamlineBannerTextFriendly" || item.widgetType == "WidgetStreamlineSimpleHero")
                        }

                        // Only the first hero is used. For example, [SimpleHero hero, rail, Banner
                        // hero] gives hero = SimpleHero and content = [rail]. The second hero is
                        // dropped, not moved into content.
                        heroItems.firstOrNull()?.let {
                            finalContentList.hero = mapToVideos2Hero(it)
                        }
                        // Widget rows are mapped one to one, so content.size equals the number of
                        // non-hero items.
                        finalContentList.content = widgetItems.map { mapToWidgetContent(it) }
                    }

                    Log.d(TAG, "getContentFeed: content size ${finalContentList.content?.size}")
                    continuation.resume(finalContentList)
                }

                override fun onFailure(call: Call<ContentFeedResponse>, t: Throwable) {
                    Log.d(TAG, "getContentFeed onFailure: ${t.message}")
                    continuation.resume(null)
                }
            })
    }

    /**
     * Builds the hero model. The item's theme becomes heroMode. The widget data object is the
     * shared query object, extended with "videos" and "delay".
     */
    private fun mapToVideos2Hero(item: Content): Videos2Hero {
        return Videos2Hero().apply {
            heroType = item.widgetType
            content = Videos2HeroContent().apply {
                title = item.title
                subtitle = item.subtitle
                heroMode = item.theme
                backgroundImageKey = item.backgroundImage?.image
                // buildQueryObject returns a new JsonObject on every call, so these extra keys
                // stay on the hero's object. A null videos list is stored as JsonNull by Gson.
                _widgetDataObject = buildQueryObject(item).apply {
                    add("videos", Gson().toJsonTree(item.videos))
                    addProperty("delay", item.delay)
                }
            }
        }
    }

    /**
     * Flattens a feed item into the fixed-key JsonObject that a widget row expects. Gson's
     * addProperty stores a null value as JsonNull, so every key is present even when the item
     * lacks that field.
     */
    private fun mapToWidgetContent(item: Content): WidgetContent {
        val properties = JsonObject().apply {
            // The query object is nested under "query" here. The hero instead uses it as the root
            // of its data object.
            add("query", buildQueryObject(item))
            addProperty("title", item.title)
            addProperty("description", item.description)
            addProperty("subtitle", item.subtitle)
            addProperty("theme", item.theme)
            addProperty("variant", item.variant)

            // If button is null, both the text and the link become JsonNull rather than being left
            // out.
            addProperty("buttonText", item.button?.title)
            addProperty("buttonLink", item.button?.action)

            addProperty("mediaLibraryKey", item.image?.image)
            addProperty("backgroundImage", item.backgroundImage?.image)

            // teamID is written both here and inside "query", so a change to the team field must
            // keep both in step.
            addProperty("teamID", item.teamID)
            addProperty("videoID", item.videoID)

            // A new Gson is created for each list field. A null list becomes JsonNull.
            add("playerIDs", Gson().toJsonTree(item.playerIDs))
            add("categories", Gson().toJsonTree(item.categories))
            add("videos", Gson().toJsonTree(item.videos))
        }

        // The row takes its ID from the item's uuid and keeps widgetType unchanged, with the
        // flattened properties as its data object.
        return WidgetContent().apply {
            rowData = RowData().apply {
                widgetID = item.uuid
                widgetType = item.widgetType
                setWidgetDataObject(properties)
            }
        }
    }
    /**
     * Builds the three-key search description that both mappers share. The keys searchString,
     * category and teamID are always present, and may be JsonNull.
     */
    private fun buildQueryObject(item: Content): JsonObject {
        return JsonObject().apply {
            addProperty("searchString", item.search?.searchString)
            addProperty("category", item.category)
            addProperty("teamID", item.teamID)
        }
    }

    /**
     * Both branches parse into StreamLineData and use identical callbacks. The calendar branch
     * asks the server to leave out past events. Either way the result is null on failure or when
     * there is no body.
     */
    suspend fun getSchedule(): StreamLineData? = suspendCoroutine { continuation ->
        if(streamlineVersion == "1.5") {
            api.getSchedule()
                .enqueue(object : Callback<StreamLineData> {
                    override fun onResponse(call: Call<StreamLineData>, response: Response<StreamLineData>) {
                        Log.d(TAG, "onResponse: $response")
                        continuation.resume(response.body())
                    }
                    override fun onFailure(call: Call<StreamLineData>, t: Throwable) {
                        Log.d(TAG, "onFailure: ${t.message}")
                        continuation.resume(null)
                    }
                })
        }
        else {
            Log.d(TAG, "getSchedule: USE CALENDAR ENDPOINT 1")
            api.getCalendarEvents(excludePastEvents = true)
                .enqueue(object : Callback<StreamLineData> {
                    override fun onResponse(call: Call<StreamLineData>, response: Response<StreamLineData>) {
                        Log.d(TAG, "onResponse: $response")
                        continuation.resume(response.body())
                    }
                    override fun onFailure(call: Call<StreamLineData>, t: Throwable) {
                        Log.d(TAG, "onFailure: ${t.message}")
                        continuation.resume(null)
                    }
                })
        }

    }

    /**
     * Maps the outcome of the POST into Resource. A 2xx with a body gives Success. A 2xx without a
     * body gives Error("Response body was empty"). A non-2xx gives the first parsed server error.
     * A transport failure gives Error with the exception message, or "Network Failure".
     */
    suspend fun getSessionCheck(body: JsonObject): Resource<StreamlineSessionCheckResponse> = suspendCoroutine { continuation ->
        api.postSessionCheck(body = body)
            .enqueue(object : Callback<StreamlineSessionCheckResponse> {
                override fun onResponse(call: Call<StreamlineSessionCheckResponse>, response: Response<StreamlineSessionCheckResponse>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            continuation.resume(Resource.Success(it))
                        } ?: run {
                            continuation.resume(Resource.Error("Response body was empty", null))
                        }
                    } else {
                        // Handling API error logic (parsing errors array)
                        val errorBody = response.errorBody()?.string()
                        // A missing error body is parsed as "{}". That makes
                        // getJSONArray("errors") throw, which leads to the generic error in the
                        // catch block. An empty errors array throws the same way at index 0.
                        try {
                            val errorObj = JSONObject(errorBody ?: "{}")
                            val errorsArray = errorObj.getJSONArray("errors")
                            // Return the first error object found
                            val firstErrorObj = errorsArray.getJSONObject(0)

                            // For example, a body of {"errors":[{"code":"E1"}]} yields
                            // Error(response.message(), {"code":"E1"}), and only that first entry
                            // is kept.
                            Log.d(TAG, "Session Error: $firstErrorObj")

                            // Combined the top message with the first object details
                            continuation.resume(Resource.Error(response.message() ?: "Unknown Error", firstErrorObj))
                        } catch (e: Exception) {
                            Log.e(TAG, "Failed to parse error body", e)
                            // Any parse problem reduces to this fixed message with no error
                            // details.
                            continuation.resume(Resource.Error("Unknown Error", null))
                        }
                    }
                }

                override fun onFailure(call: Call<StreamlineSessionCheckResponse>, t: Throwable) {
                    // Unlike the other failure callbacks, this path writes no log line.
                    continuation.resume(Resource.Error(t.message ?: "Network Failure", null))
                }
            })
    }

    /**
     * Substitutes assetID for "{assetID}" and returns the whole StreamLineData body.
     */
    suspend fun getStream(assetID: String): StreamLineData? = suspendCoroutine { continuation ->
        api.getStream(GcApiUrls.STREAMLINE_STREAM_BY_ID.replace("{assetID}", assetID))
            .enqueue(object : Callback<StreamLineData> {
                override fun onResponse(call: Call<StreamLineData>, response: Response<StreamLineData>) {
                    Log.d(TAG, "onResponse: $response")
                    continuation.resume(response.body())
                }
                override fun onFailure(call: Call<StreamLineData>, t: Throwable) {
                    Log.d(TAG, "onFailure: ${t.message}")
                    continuation.resume(null)
                }
            })
    }

    /**
     * Substitutes userId for "{userId}" and returns the raw entitlements body.
     */
    suspend fun getUserEntitlements(userId: String): UserEntitlementsResponse? = suspendCoroutine { continuation ->
        api.getUserEntitlements(GcApiUrls.STREAMLINE_USER_ENTITLEMENTS.replace("{userId}", userId))
            .enqueue(object : Callback<UserEntitlementsResponse> {
                override fun onResponse(call: Call<UserEntitlementsResponse>, response: Response<UserEntitlementsResponse>) {
                    Log.d(TAG, "onResponse: $response")
                    continuation.resume(response.body())
                }
                override fun onFailure(call: Call<UserEntitlementsResponse>, t: Throwable) {
                    Log.d(TAG, "onFailure: ${t.message}")
                    continuation.resume(null)
                }
            })
    }

    /**
     * pageIndex is zero-based on the caller's side, so pageIndex 0 with pageSize 20 requests
     * pageNumber 1 with 20 items. The result is the raw body, or null, and a success is not
     * logged.
     */
    suspend fun getVideoSearch(query: String, pageIndex: Int, pageSize: Int): StreamLineData? = suspendCoroutine { continuation ->
        // The API pages are 1-based
        api.getVideoSearch(query = query, pageNumber = pageIndex + 1, pageSize = pageSize).enqueue(object : Callback<StreamLineData> {
            override fun onResponse(call: Call<StreamLineData>, response: Response<StreamLineData>) {
                continuation.resume(response.body())
            }
            override fun onFailure(call: Call<StreamLineData>, t: Throwable) {
                Log.d(TAG, "onFailure: ${t.message}")
                continuation.resume(null)
            }
        })
        // suspendCoroutine ignores the block's result. The value comes only through resume.
        Unit
    }

    /**
     * Substitutes videoId for "{videoId}" and returns only body.data, which is null when the body
     * is absent.
     */
    suspend fun getVideoById(videoId: String): StreamlineContent? = suspendCoroutine { continuation ->
        api.getVideoById(GcApiUrls.STREAMLINE_VIDEO_BY_ID.replace("{videoId}", videoId))
            .enqueue(object : Callback<StreamlineContentResponse> {
                override fun onResponse(call: Call<StreamlineContentResponse>, response: Response<StreamlineContentResponse>) {
                    // Logs the request URL and the entire body, serialized again to JSON with a
                    // new Gson. An absent body prints as "null".
                    Log.d(TAG, "onResponse: ${call.request().url} ${Gson().toJson(response.body())}")
                    val content = response.body()?.data
                    continuation.resume(content)
                }
                override fun onFailure(call: Call<StreamlineContentResponse>, t: Throwable) {
                    Log.d(TAG, "onFailure: ${t.message}")
                    continuation.resume(null)
                }
            })
        Unit
    }

    /**
     * Returns body.data. Null means the call failed or the body carried no data, while an empty
     * list means the server returned no advert slots.
     */
    suspend fun getAdverts(): List<StreamlineAd>? = suspendCoroutine { continuation ->
        api.getAdvertSlots()
            .enqueue(object : Callback<AdvertSlotsResponse> {
                override fun onResponse(call: Call<AdvertSlotsResponse>, response: Response<AdvertSlotsResponse>) {
                    Log.d(TAG, "onResponse: $response")
                    val advertsData = response.body()?.data
                    continuation.resume(advertsData)
                }
                override fun onFailure(call: Call<AdvertSlotsResponse>, t: Throwable) {
                    Log.d(TAG, "onFailure: ${t.message}")
                    continuation.resume(null)
                }
            })
    }

    /**
     * Returns the full playlist response without unwrapping any field.
     */
    suspend fun getPlaylists(): PlaylistResponse? = suspendCoroutine { continuation ->
        api.getPlaylists()
            .enqueue(object : Callback<PlaylistResponse> {
                override fun onResponse(call: Call<PlaylistResponse>, response: Response<PlaylistResponse>) {
                    Log.d(TAG, "onResponse: $response")
                    continuation.resume(response.body())
                }
                override fun onFailure(call: Call<PlaylistResponse>, t: Throwable) {
                    Log.d(TAG, "onFailure: ${t.message}")
                    continuation.resume(null)
                }
            })
    }

    /**
     * Substitutes playlistID for "{playlistID}" in the template and returns the whole response
     * body.
     */
    suspend fun getPlaylistVideos(playlistID: String): PlaylistVideosResponse? = suspendCoroutine { continuation ->
        api.getPlaylistVideos(GcApiUrls.STREAMLINE_PLAYLIST_BY_ID.replace("{playlistID}", playlistID))
            .enqueue(object : Callback<PlaylistVideosResponse> {
                override fun onResponse(call: Call<PlaylistVideosResponse>, response: Response<PlaylistVideosResponse>) {
                    Log.d(TAG, "onResponse: $response")
                    continuation.resume(response.body())
                }
                override fun onFailure(call: Call<PlaylistVideosResponse>, t: Throwable) {
                    Log.d(TAG, "onFailure: ${t.message}")
                    continuation.resume(null)
                }
            })
    }
}
