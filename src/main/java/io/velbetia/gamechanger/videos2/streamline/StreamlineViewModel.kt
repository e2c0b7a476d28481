/*
 * Loads data for a video provider that uses Streamline and publishes it into the LiveData fields
 * inherited from Videos2ViewModel. The constructor lambdas default to app-wide singletons and
 * settings, so callers can swap in other user, entitlement, filter, storage and ads behaviour.
 * initialise must finish first, because loadContentFeed reads the appFeedID of the config it
 * publishes. Other loaders each start their own coroutine in viewModelScope, then map repository
 * responses into Videos2Data wrappers or Videos2VideoResponse objects. Advert slots are kept
 * between launches as JSON in SharedPreferences.
 */
package io.velbetia.gamechanger.videos2.streamline

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.data.repository.StreamlineRepository
import io.velbetia.gamechanger.videos2.data.repository.Videos2Repository
import io.velbetia.gamechanger.videos2.models.StreamlineLiveVideos2Data
import io.velbetia.gamechanger.videos2.models.StreamlineVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Category
import io.velbetia.gamechanger.videos2.models.Videos2Config
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.models.Videos2Membership
import io.velbetia.gamechanger.videos2.models.Videos2SearchResponse
import io.velbetia.gamechanger.videos2.models.Videos2Session
import io.velbetia.gamechanger.videos2.models.Videos2VideoResponse
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineAd
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineSessionCheckResponse
import io.velbetia.gamechanger.videos2.streamline.models.UserEntitlements
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * This is for any provider using the Streamline product
 */

class StreamlineViewModel(
    private val videos2Repository: Videos2Repository,
    internal val repository: StreamlineRepository,
    private val streamlineVersion: String = "1.5",
    private val initialiseOnCreate: Boolean = true,
    internal val userIdProvider: () -> String? = {
        LoginManager.getAuthMethod(GamechangerApplication.appContext).userID
    },
    private val applyUserEntitlements: (UserEntitlements?) -> Unit = {
        Videos2Manager.getInstance(GamechangerApplication.appContext)
            .videosProvider
            .applyUserEntitlements(it)
    },
    private val mapCategoriesToFilter: (List<Videos2Category>?) -> Videos2Filter? = {
        Videos2Manager.getInstance(GamechangerApplication.appContext)
            .videosProvider
            .mapCategoriesToFilter(it)
    },
    private val saveMemberships: (Map<String, Videos2Membership>) -> Unit = {
        Videos2Manager.getInstance(GamechangerApplication.appContext)
            .videosProvider
            .saveVideosMemberships(it)
    },
    private val saveConfig: (Videos2Config) -> Unit = {
        Videos2Manager.getInstance(GamechangerApplication.appContext)
            .videosProvider
            .saveConfig(it)
    },
    private val adsEnabled: () -> Boolean = {
        GamechangerApplication.appContext.resources.getBoolean(R.bool.streamline_ads_enabled)
    },
) : Videos2ViewModel() {

    // Taken from the runtime class, so a subclass logs under its own name.
    internal val TAG = this::class.simpleName

    override val scheduleEvents = MutableLiveData<List<Videos2Data>?>()

    // The preferences file name and key are shared by getAdSlots and saveAdSlots, so both always
    // address the same stored JSON.
    private val STREAMLINE_PREFS = "STREAMLINE_PREFS"
    private val STREAMLINE_AD_SLOTS = "STREAMLINE_AD_SLOTS"

    // When initialiseOnCreate is false, the caller must call initialise itself before
    // loadContentFeed can do anything.
    init {
        if (initialiseOnCreate) {
            initialise()
        }
    }

    override val session: MutableLiveData<Videos2VideoResponse?> = MutableLiveData()
    override val sessionError = MutableLiveData<JSONObject?>()

    // Loads the config and categories, adds the event filter, stores memberships and config, and
    // then fetches adverts if ads are enabled.
    override fun initialise() {
        Log.d(TAG, "initialise: ")
        viewModelScope.launch {
            Log.d(TAG, "initialise: ")
            val config = repository.getConfig()
            Log.d(TAG, "initialise: $config")
            categories.value = videos2Repository.getCategories()
            // A non-null filter is put first in config.videoFilters unless an equal one is already
            // present, so it is never added twice. If config is null, every safe call below is
            // skipped.
            val eventTag = mapCategoriesToFilter(categories.value)
            if (eventTag != null) {
                if (config?.videoFilters == null) {
                    config?.videoFilters = ArrayList()
                }
                if (config?.videoFilters?.contains(eventTag) == false) {
                    config?.videoFilters?.add(0, eventTag)
                }
            }
            // Memberships are saved only when the repository returns a non-null map.
            memberships.value = videos2Repository.getMemberships()
            memberships.value?.let { m ->
                saveMemberships(m)
            }
            // The config is published even when it is null, but it is only saved when it is
            // non-null.
            this@StreamlineViewModel.config.value = config
            config?.let {c ->
                saveConfig(c)
            }
            // Each call overwrites the stored advert slots with the latest list from the
            // repository.
            if (adsEnabled()) {
                val adSlots = repository.getAdverts()
                saveAdSlots(GamechangerApplication.appContext, adSlots)
            }
        }
    }

    // Does nothing until config.value holds an appFeedID. With the default version "1.5" the
    // Streamline repository serves the feed, and any other version uses videos2Repository.
    override fun loadContentFeed() {
        viewModelScope.launch {
            config.value?.appFeedID?.let {
                contentFeed.value = when (streamlineVersion == "1.5") {
                    true -> repository.getContentFeed(it)
                    else -> videos2Repository.getContentFeed(it)
                }

            }
        }
    }

    override fun loadSchedule() {
        viewModelScope.launch {
            // A null schedule or missing data yields an empty list, so observers get an empty list
            // and not null.
            val schedule = repository.getSchedule()
            // Convert the schedule items to Videos2Data
            val schedule2List: List<Videos2Data> = schedule?.data?.mapTo(ArrayList<Videos2Data>()) {
                StreamlineLiveVideos2Data(it)
            } ?: emptyList()

            scheduleEvents.value = schedule2List

        }
    }

    // Sends a body shaped as {"data":{"attributes":{userID, videoID, mediaType,
    // dvrMode},"type":"streamline-session-check"}}. userID is left out when the provider returns
    // null, and dvrMode is added only for live video. On success it publishes a session, and on
    // error it publishes the error data.
    override fun doSessionCheck(videoData: Videos2Data) {
        viewModelScope.launch {
            var sessionVideoData: Videos2Data = videoData
            Log.d(TAG, "doSessionCheck 1: ${videoData.assetMediaType}")
            val sessionJsonObject = JsonObject()
            val sessionData = JsonObject()
            val attributes = JsonObject()
            userIdProvider()?.let {
                attributes.addProperty("userID", it)
            }
            attributes.addProperty("videoID", videoData.id)
            attributes.addProperty("mediaType", videoData.mediaType)
            // Only a live stream with a "video" asset gets DVR mode and a fresh stream lookup.
            // dvrMode is sent as the string "true".
            if (videoData.assetMediaType == "video" && videoData.mediaType == "live-stream") {
                attributes.addProperty("dvrMode", "true")
                // Look up the live stream and use its data when it has an active playback asset
                val response = videoData.id?.let {
                    repository.getStream(it)
                }
                // Only the first stream item is used. It replaces the original data only if it has
                // an active playback asset id, otherwise the caller's videoData keeps the session.
                val item = response?.data?.firstOrNull()
                if (item != null) {
                    val streamlineVideos2LiveData = StreamlineLiveVideos2Data(item)
                    // The asset media type is copied from the caller's data onto the looked-up
                    // item.
                    streamlineVideos2LiveData.streamlineVideoData.attributes?.assetMediaType = videoData.assetMediaType
                    if (streamlineVideos2LiveData.streamlineVideoData.attributes?.assetData?.activeAssetPlaybackId != null){
                        sessionVideoData = streamlineVideos2LiveData
                    }
                }
            }
            sessionData.add("attributes", attributes)
            sessionData.addProperty("type", "streamline-session-check")
            sessionJsonObject.add("data", sessionData)

            Log.d(TAG, "doSessionCheck: $sessionJsonObject")

            val sessionCheck: Resource<StreamlineSessionCheckResponse> =
                repository.getSessionCheck(sessionJsonObject)
            when (sessionCheck) {
                is Resource.Success -> {
                    Log.d(
                        TAG,
                        "doSessionCheck token: ${sessionCheck
                            .data
                            ?.data
                        ?.attributes
                        ?.token}")

                    Log.d(
                        TAG,
                        "doSessionCheck session: ${sessionCheck
                            .data
                            ?.data
                            ?.attributes
                            ?.session}")
                    // A missing token or session becomes the string "null" through Kotlin's
                    // nullable toString, not a null value.
                    sessionVideoData.session = Videos2Session(
                        sessionCheck
                            .data
                            ?.data
                            ?.attributes
                            ?.token.toString(),
                        sessionCheck
                            .data
                            ?.data
                            ?.attributes
                            ?.session.toString()
                    )
                    // The response is keyed by the caller's video id even when the looked-up live
                    // data was used.
                    this@StreamlineViewModel.session.value =
                        Videos2VideoResponse(videoData.id, sessionVideoData)
                }

                is Resource.Error -> {
                    // Loading results change nothing, so no LiveData is updated for them.
                    sessionError.value = sessionCheck.errorData
                }

                is Resource.Loading -> {
                    // Do nothing here
                }
            }
        }
    }

    override fun loadUserEntitlements() {
        viewModelScope.launch {
            // Without a user id the coroutine ends and no LiveData is set. A null response still
            // publishes and applies null entitlements.
            val uid = userIdProvider() ?: return@launch
            val entitlements = repository.getUserEntitlements(uid)
            val entitlementsAttributes = entitlements?.data?.attributes
            userEntitlements.value = entitlementsAttributes
            applyUserEntitlements(entitlementsAttributes)
        }
    }

    override fun getVideoById(videoId: String) {
        viewModelScope.launch {
            // A null response leaves singleVideo unchanged.
            val response: StreamlineContent? = repository.getVideoById(videoId)
            if (response != null) {
                val data: Videos2Data = StreamlineVideos2Data(response)
                Log.d(TAG, "getVideoById: ${Gson().toJson(data)}")
                singleVideo.value = Videos2VideoResponse(videoId, data)
            }
        }
    }

    override fun videoSearch(
        tag: String?,
        searchTerm: String?,
        searchFields: Array<String>?,
        filters: Map<String, Videos2Filter?>?,
        pageIndex: Int,
        pageSize: Int
    ) {
        viewModelScope.launch {
            val searchQuery = buildSearchQuery(searchTerm, filters, searchFields)

            Log.d(TAG, "search: $searchQuery")
            // pageIndex and pageSize are passed to the repository unchanged.
            val response = repository.getVideoSearch(searchQuery, pageIndex, pageSize)

            val list: List<Videos2Data> = response?.data?.map {
                StreamlineVideos2Data(it)
            } ?: emptyList()
            // totalHits falls back to 0 when the response or its meta count is missing.
            val totalHits = response?.meta?.totalCount ?: 0
            searchResults.value =
                Videos2SearchResponse(tag, list, totalHits)
        }
    }

    /**
     * Builds the search query from the selected filters and the search term.
     */
    private fun buildSearchQuery(
        query: String?,
        filters: Map<String, Videos2Filter?>?,
        searchFields: Array<String>?
    ): String {
        // Builds one outer group. The first clause opens "(" and later clauses join with " AND ".
        // For example, a filter with handler "tag:" and selected name "Cup", term "goal" and
        // fields ["title","summary"] gives ((tag:"Cup") AND (title:goal OR summary:goal) AND
        // (_exists_:publicationData.startAt)).
        val queryBuilder = StringBuilder()
        // Filters
        filters?.values?.filterNotNull()?.forEach { filter ->
            filter.selectedItem?.let { selectedItem ->
                when (queryBuilder.isEmpty()) {
                    true -> queryBuilder.append("(")
                    false -> queryBuilder.append(" AND ")
                }
                // Lengths
                if (selectedItem.videoDurationMin != null || selectedItem.videoDurationMax != null) {
                    if (selectedItem.videoDurationMin != null) {
                        queryBuilder.append("(${filter.searchHandler}>=${selectedItem.videoDurationMin})")
                    }
                    if (selectedItem.videoDurationMin != null && selectedItem.videoDurationMax != null) {
                        queryBuilder.append(" AND ")
                    }
                    if (selectedItem.videoDurationMax != null) {
                        queryBuilder.append("(${filter.searchHandler}<=${selectedItem.videoDurationMax})")
                    }
                } else if (selectedItem.teamID == null) {
                    // Plain string values are quoted
                    queryBuilder.append("(" + filter.searchHandler + "\"" + selectedItem.name + "\"" + ")")
                } else {
                    // A team selection uses the team id unquoted instead of the name.
                    queryBuilder.append("(" + filter.searchHandler + selectedItem.teamID + ")")
                }
            }
        }

        // Search term
        if (!query.isNullOrEmpty() && query != "null") {
            when (queryBuilder.isEmpty()) {
                true -> queryBuilder.append("(")
                false -> queryBuilder.append(" AND ")
            }

            // With no fields, the term is used on its own, so "goal" becomes (goal).
            if (searchFields.isNullOrEmpty()) {
                queryBuilder.append("($query)")
            } else {
                queryBuilder.append("(")

                queryBuilder.append(
                    searchFields.filterNotNull()
                        .joinToString(separator = " OR ") { field ->
                            "$field:$query"
                        }
                )

                queryBuilder.append(")")
            }
        }

        // This clause also closes the "(" opened by the first clause, so it is added only when
        // something was appended.
        if (queryBuilder.isNotEmpty()) {
            queryBuilder.append(" AND (_exists_:publicationData.startAt))")
        }
        // With no filters selected and no term, the query is the bare existence check without
        // brackets.
        return queryBuilder.toString().ifEmpty { "_exists_:publicationData.startAt" }
    }

    override fun getPlaylists() {
        viewModelScope.launch {
            // The repository result, null included, replaces the previous playlist list.
            playlistList.value = repository.getPlaylists()
        }
    }

    override fun getPlaylistVideos(playlistId: String) {
        viewModelScope.launch {
            // The repository result replaces the previous playlist contents.
            playlistData.value = repository.getPlaylistVideos(playlistId)

        }
    }

    // Reads the JSON written by saveAdSlots and parses it as a list of StreamlineAd. Returns null
    // when nothing has been stored.
    fun getAdSlots(context: Context): List<StreamlineAd>? {
        val preferences = context.getSharedPreferences(STREAMLINE_PREFS, Context.MODE_PRIVATE)
        val streamlineAdSlot = preferences.getString(STREAMLINE_AD_SLOTS, null)
        if (streamlineAdSlot != null) {
            val gson = Gson()
            val sType = object : TypeToken<List<StreamlineAd?>?>() {}.type
            return gson.fromJson(streamlineAdSlot, sType)
        }

        return null
    }

    // Replaces any stored slots. apply updates the in-memory preferences at once and writes them
    // to disk in the background.
    fun saveAdSlots(context: Context, ads: List<StreamlineAd>?) {
        val gson = Gson()
        val preferences = context.getSharedPreferences(STREAMLINE_PREFS, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(STREAMLINE_AD_SLOTS, gson.toJson(ads))
        editor.apply()
    }



}
