/*
 * Runs the splash screen's startup data fetches and records when each one finishes in the shared
 * requestsMade map. performApiRequests clears the flag of every request in splashApiRequests and
 * starts its getter. Each getter fetches through Retrofit, the JSON request queue, a LiveData view
 * model or a local SDK call, then stores the result through StorageUtil. It then sets its flag
 * true and calls loadingComplete, or calls handleErrors after several kinds of network failure.
 * Parse failures are logged and still end in loadingComplete. A successful team-data response
 * starts the first-team squad, second-team squad and fixtures fetches, which read back the team
 * list just saved; LiveData-based getters stay subscribed and report again on each later emission.
 */
package io.velbetia.gamechanger.versions.shared.splash

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.adverts.AdvertSlots
import io.velbetia.gamechanger.adverts.AdvertsViewModel
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.models.AttributesWrapper
import io.velbetia.gamechanger.models.ConfigResponse
import io.velbetia.gamechanger.models.DataWrapper
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.retrofitresponses.FiltersResponse
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy
import io.velbetia.gamechanger.retrofit.JsonObjectRequest
import io.velbetia.gamechanger.retrofit.Request
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import io.velbetia.gamechanger.retrofit.UZRetrofitCallback
import io.velbetia.gamechanger.rewards.page_model.RewardsScreen
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.viewmodels.FixturesViewModel
import io.velbetia.gamechanger.viewmodels.NewsViewModel
import io.velbetia.gamechanger.viewmodels.SquadBasicViewModel
import io.velbetia.io.velbetia.gamechanger.RugbyLeagueInit
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * owner scopes every LiveData observer registered here, while storeOwner is read only by
 * getHomeAdvert, which does nothing when it is null. timeLogger receives a label and the
 * System.nanoTime value taken just before that request was sent.
 */
class SplashApiCalls(
    private val mContext: Context,
    private val application: Application,
    private val owner: LifecycleOwner,
    private val storeOwner: ViewModelStoreOwner?,
    private val handleErrors: () -> Unit,
    private val loadingComplete: () -> Unit,
    private val requestsMade: MutableMap<SplashActivity.SplashApiRequest, Boolean>,
    private val timeLogger: (String, Long) -> Unit
) {
    private val gson = Gson()
    private val TAG = "SplashApiCalls"

    //region: ALL API requests

    private val allRequests = SplashActivity.SplashApiRequest.entries.toList()

    /**
     * Every request entry except ADVERT_HOME; since splashApiRequests is this list,
     * performApiRequests neither clears nor starts the home advert request.
     */
    private val defaultRequests = allRequests - SplashActivity.SplashApiRequest.ADVERT_HOME

    //PROD
    private val splashApiRequests = defaultRequests

    //endregion

    private fun logError(
        e: Throwable,
        url: String,
        response: Any? = null
    ) {
        // Picks a fixed depth in the current call stack to name the code that reported the error,
        // so adding or removing a wrapper frame around logError changes which frame is named.
        val thrower = Exception().stackTrace[3] //index of the method (frame) callerName
        // Builds one line such as "JSONException in <frame> for url '<url>': '<message>';
        // response: <response>", then one line per app frame. Those frames come from a fresh
        // Exception, so they show the path to this logging call, not the path inside e.
        val errorMessage = "${e::class.java.simpleName} in $thrower for url '$url'" +
                (if (!e.message.isNullOrBlank()) ": '${e.message}'" else "") +
                (if (response != null) "; response: $response" else "") +
                //skip the initial frames (leading up to this method) and display
                //all remaining frames that pertain to this app
                Exception().stackTrace.drop(2)
                    .filter { "${it}".contains("io.velbetia.gamechanger") && !"${it}".contains("Unknown Source") }
                    .joinToString("\n", "\n") { "$it" }
        // e itself goes in as the throwable, so its own stack trace is logged alongside the
        // message.
        Log.e(TAG, errorMessage, e)
    }

    /**
     * Meant to be called once per splash load; it only starts requests, and completion is
     * signalled later through the flags and callbacks.
     */
    fun performApiRequests() {
        splashApiRequests.forEach { request ->
            requestsMade[request] = false

            when (request) {
                SplashActivity.SplashApiRequest.CONFIG_V2 -> getConfig()
                SplashActivity.SplashApiRequest.SPONSOR_LOCATIONS -> getSponsorLocations()
                SplashActivity.SplashApiRequest.PROMO_OVERLAYS -> getPromoOverlays()
                SplashActivity.SplashApiRequest.STREAM_AMG_VIDEOS -> getBrivoLixVideosFeed()
                SplashActivity.SplashApiRequest.NEWS_CATEGORIES -> getNewsCategories()
                SplashActivity.SplashApiRequest.NEWS_LIST -> getNewsList()
                SplashActivity.SplashApiRequest.FEATURED_NEWS_LIST -> getFeaturedNewsList()
                SplashActivity.SplashApiRequest.FEATURED_MATCH -> getFeaturedMatch()
                SplashActivity.SplashApiRequest.REWARDS_PAGE -> getRewardsPage()
                SplashActivity.SplashApiRequest.TEAMS_DATA_V2 -> getTeamsDataV2()
                // FIRST_TEAM, SECOND_TEAM and FIXTURE_DATA are cleared here but are only set true
                // by getTeamsDataV2, either through the three getters it starts on success or
                // through its failure lambda.
                SplashActivity.SplashApiRequest.FIRST_TEAM -> {} //handled by above
                SplashActivity.SplashApiRequest.SECOND_TEAM -> {} //handled by above
                SplashActivity.SplashApiRequest.FIXTURE_DATA -> {} //handled by above
                // ADVERT_HOME is not in splashApiRequests, so this branch is not reached from the
                // loop.
                SplashActivity.SplashApiRequest.ADVERT_HOME -> getHomeAdvert()
                SplashActivity.SplashApiRequest.RUGBY_LEAGUE_SETUP -> setupRugbyLeague()
            }
        }
    }

    //region: GETS

    internal fun getConfig() {
        val configCall = RetrofitApiManager.gamechangerApi.getConfigV2()

        configCall.enqueue(object : Callback<DataWrapper<AttributesWrapper<ConfigResponse>>> {
            override fun onResponse(
                call: Call<DataWrapper<AttributesWrapper<ConfigResponse>>>,
                response: Response<DataWrapper<AttributesWrapper<ConfigResponse>>>
            ) {
                // Null when the body, its data or its attributes are missing, which includes
                // unsuccessful HTTP responses whose body is null.
                val config = response.body()?.data?.attributes
                if (config == null) {
                    val url = call.request().url
                    Log.e(TAG, "config response was missing!\nurl: $url\nresponse:${response.body()}")
                }

                // A missing config is only logged; the flag is still set and loadingComplete still
                // runs, so this request never calls handleErrors.
                if (config != null) StorageUtil.getInstance(mContext).saveConfig(config)

                requestsMade[SplashActivity.SplashApiRequest.CONFIG_V2] = true
                loadingComplete()
            }

            override fun onFailure(
                call: Call<DataWrapper<AttributesWrapper<ConfigResponse>>>,
                t: Throwable
            ) {
                // A failed call ends exactly like a successful one, with loadingComplete rather
                // than handleErrors.
                logError(t, call.request().url.toString(), "call failed")
                requestsMade[SplashActivity.SplashApiRequest.CONFIG_V2] = true
                loadingComplete()
            }
        })
    }

    /**
     * An empty configured URL skips the network entirely and reports the request as done at once.
     */
    internal fun getSponsorLocations() {
        val sponsorLocationsApiUrl = GcApiUrls.SPONSORS_API
        if (sponsorLocationsApiUrl.isNotEmpty()) {
            Log.d(TAG, "getSponsorLocations: HERE 1")
            // With only an encoded path set, the built Uri's string is the configured URL text
            // unchanged, plus any query parameters that are appended.
            val sponsorLocationsApiUri = Uri.Builder().apply {
                encodedPath(sponsorLocationsApiUrl)
            }.build()
            val urlString = sponsorLocationsApiUri.toString()
            Log.d(TAG, urlString)
            val beginNanoTime = System.nanoTime()
            val request = JsonObjectRequest(Request.Method.GET, urlString, null,
                { response ->
                    timeLogger("Sponsor Locations", beginNanoTime)
                    Log.d(TAG, response.toString())
                    try {
                        // The body field is stored as a raw string without parsing; a response
                        // that lacks it throws JSONException, which is caught and logged below.
                        val sponsorLocations = response.getString("body")
                        StorageUtil.getInstance(mContext).saveSponsorLocations(sponsorLocations)
                    } catch (e: JsonSyntaxException) {
                        logError(e, urlString, response)
                    } catch (e: JSONException) {
                        logError(e, urlString, response)
                    }

                    // Reached after a parse error as well, so a malformed payload still counts as
                    // finished.
                    requestsMade[SplashActivity.SplashApiRequest.SPONSOR_LOCATIONS] = true
                    loadingComplete()
                },
                { error ->
                    logError(error, urlString, "error parsing url")
                    requestsMade[SplashActivity.SplashApiRequest.SPONSOR_LOCATIONS] = true
                    // A network error marks the request done and then calls handleErrors instead
                    // of loadingComplete.
                    handleErrors()
                })

            // The same policy shape is used for every JSON request here; only getNewsCategories
            // passes 20000 instead of 10000 as the first value.
            request.retryPolicy = DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )

            OkHttpAdapter.enqueueRequest(request)
        } else {
            Log.d(TAG, "getSponsorLocations: HERE 2")
            requestsMade[SplashActivity.SplashApiRequest.SPONSOR_LOCATIONS] = true
            loadingComplete()
        }
    }

    /**
     * Follows the same empty-URL, error and completion pattern as getSponsorLocations, but parses
     * the body string into a list.
     */
    internal fun getPromoOverlays() {
        val promoOverlaysApiUrl = GcApiUrls.PROMO_OVERLAY_API
        if (promoOverlaysApiUrl.isNotEmpty()) {
            val promoOverlaysApiUri = Uri.Builder().apply {
                encodedPath(promoOverlaysApiUrl)
            }.build()
            val urlString = promoOverlaysApiUri.toString()

            Log.d(TAG, urlString)
            val beginNanoTime = System.nanoTime()

            val request = JsonObjectRequest(Request.Method.GET, urlString, null,
                { response ->
                    timeLogger("Promo Overlays", beginNanoTime)
                    Log.d(TAG, response.toString())
                    try {
                        val promoOverlaysResponse = response.getString("body")

                        // The body field is itself a JSON string and is parsed a second time into
                        // List<PromoOverlay> through the type token.
                        val promoOverlays = gson.fromJson(
                            promoOverlaysResponse,
                            PromoOverlaysTypeToken()
                        )

                        StorageUtil.getInstance(mContext).savePromoOverlays(promoOverlays)
                        requestsMade[SplashActivity.SplashApiRequest.PROMO_OVERLAYS] = true
                    } catch (e: JsonSyntaxException) {
                        logError(e, urlString, response)
                    } catch (e: JSONException) {
                        logError(e, urlString, response)
                    }
                    requestsMade[SplashActivity.SplashApiRequest.PROMO_OVERLAYS] = true
                    loadingComplete()
                },
                { error ->
                    logError(error, urlString)
                    requestsMade[SplashActivity.SplashApiRequest.PROMO_OVERLAYS] = true
                    handleErrors()
                })

            request.retryPolicy = DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            OkHttpAdapter.enqueueRequest(request)
        } else {
            requestsMade[SplashActivity.SplashApiRequest.PROMO_OVERLAYS] = true
            loadingComplete()
        }
    }

    internal fun getTeamsDataV2() {
        Log.d(TAG, "getTeamsDataV2: ")
        // Only a successful response with a non-null body is acted on. Other responses, and a
        // failed call, mark TEAMS_DATA_V2 and the three dependent flags done and call handleErrors.
        val teamsRequestFailed = {
            requestsMade[SplashActivity.SplashApiRequest.TEAMS_DATA_V2] = true
            requestsMade[SplashActivity.SplashApiRequest.FIRST_TEAM] = true
            requestsMade[SplashActivity.SplashApiRequest.SECOND_TEAM] = true
            requestsMade[SplashActivity.SplashApiRequest.FIXTURE_DATA] = true
            handleErrors()
        }
        // onFailed ignores both of its arguments and runs teamsRequestFailed; the trailing lambda
        // handles each response that arrives.
        val callback = UZRetrofitCallback<FiltersResponse>(onFailed = { _, _ -> teamsRequestFailed() }) { call, response ->
            Log.d(TAG, "getTeamsDataV2 onResponse: ")
            if (response.isSuccessful && response.body() != null) {
                response.body()?.let { response ->
                    Log.d(TAG, "getTeamsDataV2 onResponse: ${response.data.size}")
                    // Must be saved before the three calls below, because each of them reads the
                    // team list back from StorageUtil rather than taking it as an argument.
                    StorageUtil.getInstance(mContext).saveTeamsListDataV2(response.data)

                    getFirstTeamSquad()
                    getSecondTeamSquad()
                    getFixturesData()

                    // TEAMS_DATA_V2 is flagged once the three dependent fetches have been started;
                    // their own flags are set only when their results arrive.
                    requestsMade[SplashActivity.SplashApiRequest.TEAMS_DATA_V2] = true
                    loadingComplete()
                } ?: run {
                    Log.w(
                        TAG,
                        "response from ${call.request().url} was successful but null"
                    )
                }
            } else {
                Log.w(TAG, "response from ${call.request().url} failed: ${response.code()}")
                teamsRequestFailed()
            }
        }
        RetrofitApiManager.gamechangerApi.getFilters().enqueue(callback)
    }

    internal fun getFirstTeamSquad() {
        Log.d(TAG, "getFirstTeamSquad: ")
        // getOrNull(0) yields null for a missing or empty saved list, which sends control to the
        // run block so FIRST_TEAM is still flagged.
        val team =
            StorageUtil.getInstance(mContext).getSavedTeamsListDataV2()?.getOrNull(0)// may be empty at this stage
        team?.let {
            val beginNanoTime = System.nanoTime()
            // The view model is constructed directly rather than through ViewModelProvider. Its
            // observer stays registered, so every emission flags FIRST_TEAM and calls
            // loadingComplete again; a null squad is not saved but still counts as done.
            SquadBasicViewModel(it.id).squads.observe(owner) { squad ->
                if (squad != null) {
                    Log.d(TAG, "getFirstTeamSquad: $squad")

                    timeLogger("First Team Squad", beginNanoTime)
                    StorageUtil.getInstance(mContext).saveSquadList(squad, it.id)
                }

                requestsMade[SplashActivity.SplashApiRequest.FIRST_TEAM] = true
                loadingComplete()
            }
        } ?: run {
            requestsMade[SplashActivity.SplashApiRequest.FIRST_TEAM] = true
            loadingComplete()
        }
    }

    internal fun getSecondTeamSquad() {
        Log.d(TAG, "getSecondTeamSquad: ")
        val teams = StorageUtil.getInstance(mContext).getSavedTeamsListDataV2()
        // size >= 2 already implies isNotEmpty; with zero or one saved team there is no second
        // squad to fetch, so the flag is set at once.
        if (teams.isNotEmpty() && teams.size >= 2) {
            val team = teams[1]
            team?.let {
                val beginNanoTime = System.nanoTime()
                SquadBasicViewModel(it.id).squads.observe(owner) { squad ->
                    timeLogger("Second Team Squad", beginNanoTime)
                    if (squad != null) {
                        StorageUtil.getInstance(mContext).saveSquadList(squad, it.id)
                    }
                    requestsMade[SplashActivity.SplashApiRequest.SECOND_TEAM] = true
                    loadingComplete()
                }
            }
        } else {
            requestsMade[SplashActivity.SplashApiRequest.SECOND_TEAM] = true
            loadingComplete()
        }
    }

    internal fun getBrivoLixVideosFeed() {
        Log.d(TAG, "getBrivoLixVideosFeed: ")
        val brivoLixApiUrl = mContext.getString(R.string.stream_amg_video_sections)
        val brivoLixVideoSections =
            StorageUtil.getInstance(mContext).getVideoFeed()
        // Only fetches when no video feed is cached and the URL resource is non-empty; a cached
        // feed counts as done without any network call.
        if (brivoLixVideoSections == null && brivoLixApiUrl.isNotEmpty()) {
            val brivoLixApiUri = Uri.Builder().apply {
                encodedPath(brivoLixApiUrl)
            }.build()
            val urlString = brivoLixApiUri.toString()
            Log.d(TAG, urlString)

            val beginNanoTime = System.nanoTime()
            val request = JsonObjectRequest(Request.Method.GET, urlString, null,
                { response ->
                    timeLogger("BrivoLix Video Feed", beginNanoTime)
                    Log.d(TAG, response.toString())
                    try {
                        // Unlike the other JSON requests, the whole response object is parsed as
                        // the VideoFeed rather than a body field, and only JsonSyntaxException is
                        // caught here.
                        val brivoLixVideoFeed = gson.fromJson(
                            response.toString(),
                            VideoFeed::class.java
                        )

                        StorageUtil.getInstance(mContext).saveVideoSections(brivoLixVideoFeed)
                    } catch (e: JsonSyntaxException) {
                        logError(e, urlString, response)
                    }
                    requestsMade[SplashActivity.SplashApiRequest.STREAM_AMG_VIDEOS] = true
                    loadingComplete()
                },
                { error ->
                    logError(error, urlString)
                    requestsMade[SplashActivity.SplashApiRequest.STREAM_AMG_VIDEOS] = true
                    handleErrors()
                })

            request.retryPolicy = DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            OkHttpAdapter.enqueueRequest(request)
        } else {
            requestsMade[SplashActivity.SplashApiRequest.STREAM_AMG_VIDEOS] = true
            loadingComplete()
        }
    }

    /**
     * Has no empty-URL guard, so a request is always sent, and it uses the longer 20000 value in
     * its retry policy.
     */
    internal fun getNewsCategories() {
        val newsCategoriesUrl = GcApiUrls.NEWS_CATEGORIES_URL
        val newsCategoriesUri = Uri.Builder().apply {
            encodedPath(newsCategoriesUrl)
        }.build()
        val urlString = newsCategoriesUri.toString()

        Log.d(TAG, urlString)
        val beginNanoTime = System.nanoTime()
        val request = JsonObjectRequest(Request.Method.GET, urlString, null,
            { response ->
                timeLogger("News Categories", beginNanoTime)
                Log.d(TAG, response.toString())
                try {
                    val newsCategoriesResponse = response.getString("body")

                    val newsCategories = gson.fromJson(
                        newsCategoriesResponse,
                        NewsCategoriesTypeToken()
                    )

                    StorageUtil.getInstance(mContext).saveNewsCategories(newsCategories)
                } catch (e: JsonSyntaxException) {
                    logError(e, urlString, response)
                } catch (e: JSONException) {
                    logError(e, urlString, response)
                }
                requestsMade[SplashActivity.SplashApiRequest.NEWS_CATEGORIES] = true
                loadingComplete()
            },
            { error ->
                logError(error, urlString)
                requestsMade[SplashActivity.SplashApiRequest.NEWS_CATEGORIES] = true
                handleErrors()
            })

        request.retryPolicy =
            DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        OkHttpAdapter.enqueueRequest(request)
    }

    internal fun getNewsList() {
        val newsList = StorageUtil.getInstance(mContext).getNewsList()
        // Only the first fetch populates the news list; when one is already stored, the request is
        // reported done without any network call.
        if (newsList.isEmpty()) {
            Log.d(TAG, "getNewsList: 1")
            val newsListUrl = GcApiUrls.NEWS_LIST_URL
            val newsListUri = Uri.Builder().apply {
                encodedPath(newsListUrl)
                // The query parameters are appended to the configured path, giving
                // "<NEWS_LIST_URL>?pageNumber=0&pageSize=10&featured=false", which fetches the
                // first 10 non-featured items.
                appendQueryParameter("pageNumber", "0")
                appendQueryParameter("pageSize", "10")
                appendQueryParameter("featured", "false")
            }.build()
            val urlString = newsListUri.toString()
            Log.d(TAG, urlString)
            val beginNanoTime = System.nanoTime()
            val request = JsonObjectRequest(Request.Method.GET, urlString, null,
                { response ->
                    timeLogger("News List", beginNanoTime)
                    Log.d(TAG, "getNewsList: 2")
                    Log.d(TAG, response.toString())
                    try {
                        val newsListResponse = response.getString("body")

                        // This local shadows the outer newsList, which is only used for the
                        // emptiness check above.
                        val newsList = gson.fromJson(
                            newsListResponse,
                            NewsListTypeToken()
                        )

                        StorageUtil.getInstance(mContext).saveNewsList(newsList)
                    } catch (e: JsonSyntaxException) {
                        logError(e, urlString, response)
                    } catch (e: JSONException) {
                        logError(e, urlString, response)
                    }
                    requestsMade[SplashActivity.SplashApiRequest.NEWS_LIST] = true
                    loadingComplete()
                },
                { error ->
                    Log.d(TAG, "getNewsList: 3")
                    // Unlike the other JSON requests, a network error here ends with
                    // loadingComplete, not handleErrors.
                    logError(error, urlString)
                    requestsMade[SplashActivity.SplashApiRequest.NEWS_LIST] = true
                    loadingComplete()
                })

            request.retryPolicy =
                DefaultRetryPolicy(
                    10000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            OkHttpAdapter.enqueueRequest(request)
        } else {
            Log.d(TAG, "getNewsList: 4")
            requestsMade[SplashActivity.SplashApiRequest.NEWS_LIST] = true
            loadingComplete()
        }
    }

    internal fun getFeaturedNewsList() {
        val newsViewModel = NewsViewModel()
        // Passes "1", the featured_news_count resource as a string, a filter selecting featured
        // items, and a sort by featuredOrder ascending and then newest published first.
        newsViewModel.getNewsList(
            "1",
            mContext.resources.getInteger(R.integer.featured_news_count).toString(),
            "(featured:1)",
            "featuredOrder:asc,publishedDateTime:desc"
        )
        val news = newsViewModel.news
        // Observing after getNewsList has been called still works, because LiveData hands its
        // latest value to a newly added observer once the owner is active.
        news.observe(
            owner
        ) { newsList ->
            StorageUtil.getInstance(mContext).saveFeaturedNewsList(newsList)
            // Set on every emission, so each later update saves the list again and calls
            // loadingComplete again.
            requestsMade[SplashActivity.SplashApiRequest.FEATURED_NEWS_LIST] = true
            loadingComplete()
        }
    }

    internal fun getFixturesData() {
        Log.d(TAG, "getFixturesData: ")
        // Fixtures are fetched only when none are cached and at least one team is saved; otherwise
        // FIXTURE_DATA is reported done at once.
        if (StorageUtil.getInstance(mContext).getFixtureList().isEmpty()) {
            val teams = StorageUtil.getInstance(mContext).getSavedTeamsListDataV2()
            if (teams.size > 0) {
                // Fixtures are cached for the first saved team only.
                val firstTeammId = teams[0].id

                //cache the 1st team's fixture list
                val fixturesViewModel = FixturesViewModel(application, firstTeammId)
                fixturesViewModel.getFixtures(null)

                val beginNanoTime = System.nanoTime()
                fixturesViewModel.getFixtures(null)
                // A non-null response has its body saved; a null one is skipped but still flags
                // FIXTURE_DATA and calls loadingComplete.
                fixturesViewModel.fixturesResponse.observe(owner) { response ->
                    Log.d(TAG, "getFixturesData: fixturesResponse")
                    if (response != null) {
                        timeLogger("Fixtures", beginNanoTime)
                        StorageUtil.getInstance(mContext).saveFixtureList(response.body)
                    }
                    requestsMade[SplashActivity.SplashApiRequest.FIXTURE_DATA] = true
                    loadingComplete()
                }
            } else {
                requestsMade[SplashActivity.SplashApiRequest.FIXTURE_DATA] = true
                loadingComplete()
            }
        } else {
            Log.d(TAG, "getFixturesData: not null")
            requestsMade[SplashActivity.SplashApiRequest.FIXTURE_DATA] = true
            loadingComplete()
        }
    }

    internal fun getFeaturedMatch() {
        val featuredMatchUrl = GcApiUrls.FEATURED_MATCH_URL
        val featuredMatchUri = Uri.Builder().apply {
            encodedPath(featuredMatchUrl)
        }.build()
        val urlString = featuredMatchUri.toString()
        Log.d(TAG, urlString)
        val beginNanoTime = System.nanoTime()
        val request = JsonObjectRequest(Request.Method.GET, urlString, null,
            { response ->
                timeLogger("Featured Match", beginNanoTime)
                try {
                    Log.d(TAG, response.toString())
                    // A response without seasonEnded is treated as an ongoing season.
                    val isSeasonEnded = response.optBoolean("seasonEnded", false)
                    if (!isSeasonEnded) {
                        // Trace: {"seasonEnded":false,"body":"<fixture json>"} parses and saves a
                        // Fixture and stores seasonEnded false; with no body, nothing is saved but
                        // the request still counts as done.
                        val match: String? = response.optString("body", null)
                        if (match != null) {
                            val featuredMatchResponse = response.getString("body")

                            val featuredMatch = gson.fromJson(
                                featuredMatchResponse,
                                Fixture::class.java
                            )

                            StorageUtil.getInstance(mContext).saveFeaturedMatch(featuredMatch)
                            StorageUtil.getInstance(mContext).saveSeasonEnded(false)
                        }
                    } else {
                        // Trace: {"seasonEnded":true} stores seasonEnded true and
                        // showSeasonSummary true (its default) and removes any saved featured
                        // match.
                        val showSeasonSummary = response.optBoolean("showSeasonSummary", true)

                        StorageUtil.getInstance(mContext).saveSeasonEnded(true)
                        StorageUtil.getInstance(mContext).saveShowSeasonSummary(showSeasonSummary)
                        StorageUtil.getInstance(mContext).removeFeaturedMatch()
                    }
                } catch (e: JsonSyntaxException) {
                    logError(e, urlString, response)
                } catch (e: JSONException) {
                    logError(e, urlString, response)
                }
                requestsMade[SplashActivity.SplashApiRequest.FEATURED_MATCH] = true
                Log.d(TAG, "requestsMade[FEATURED_MATCH]: ${requestsMade[SplashActivity.SplashApiRequest.FEATURED_MATCH]}")
                loadingComplete()
            },
            {
                // Network errors call handleErrors, while parse errors caught above still call
                // loadingComplete.
                logError(it, urlString)
                requestsMade[SplashActivity.SplashApiRequest.FEATURED_MATCH] = true
                handleErrors()
            })

        request.retryPolicy = DefaultRetryPolicy(
            10000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        OkHttpAdapter.enqueueRequest(request)
    }

    internal fun getRewardsPage() {
        // The URL comes from a string resource, and an empty value skips the request and reports
        // it done at once.
        val rewardsApiUrl = mContext.getString(R.string.rewards_api)
        if (rewardsApiUrl.isNotEmpty()) {
            val rewardsApiUri = Uri.Builder().apply {
                encodedPath(mContext.getString(R.string.rewards_api))
            }.build()
            val urlString = rewardsApiUri.toString()

            Log.d(TAG, urlString)
            val beginNanoTime = System.nanoTime()
            val request = JsonObjectRequest(Request.Method.GET, urlString, null,
                { response ->
                    timeLogger("Rewards", beginNanoTime)
                    Log.d(TAG, response.toString())
                    try {
                        // getJSONArray throws JSONException when "data" is missing, and
                        // getJSONObject(0) throws it for an empty array; both are caught and
                        // logged below.
                        val data = response.getJSONArray("data")
                        if (data != null) {
                            val attributes =
                                data.getJSONObject(0).getJSONObject("attributes").toString()
                            val rewardsPage =
                                gson.fromJson(attributes, RewardsScreen::class.java)
                            if (rewardsPage != null) {
                                StorageUtil.getInstance(mContext).saveRewardsScreen(rewardsPage)
                            }
                        }
                    } catch (e: JsonSyntaxException) {
                        logError(e, urlString, response)
                    } catch (e: JSONException) {
                        logError(e, urlString, response)
                    }
                    requestsMade[SplashActivity.SplashApiRequest.REWARDS_PAGE] = true
                    loadingComplete()
                },
                { error ->
                    logError(error, urlString)
                    requestsMade[SplashActivity.SplashApiRequest.REWARDS_PAGE] = true
                    handleErrors()
                })

            request.retryPolicy = DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            OkHttpAdapter.enqueueRequest(request)
        } else {
            requestsMade[SplashActivity.SplashApiRequest.REWARDS_PAGE] = true
            loadingComplete()
        }
    }

    internal fun getHomeAdvert() {
        // With a null storeOwner nothing is requested and the flag is left unchanged.
        storeOwner?.let { storeOwner ->
            ViewModelProvider(
                owner = storeOwner,
                factory = AdvertsViewModel.Factory(AdvertSlots.HOME_1)
            ).get(AdvertsViewModel::class.java).advertsData.observe(owner) { advertsResponse ->

                advertsResponse?.attributes?.advert?.let { advert ->
                    StorageUtil.getInstance(mContext).saveAdvert(AdvertSlots.HOME_1, advert)
                    // This getter only sets its flag; it never calls loadingComplete or
                    // handleErrors, whether or not an advert is present.
                    requestsMade[SplashActivity.SplashApiRequest.ADVERT_HOME] = true
                } ?: run {
                    requestsMade[SplashActivity.SplashApiRequest.ADVERT_HOME] = true
                }
            }
        }
    }

    internal fun setupRugbyLeague() {
        // Runs synchronously; any exception, including a failed cast of application, is caught and
        // only its message is logged.
        try {
            RugbyLeagueInit.onInitSdkInAppOnCreate(application as GamechangerApplication)
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }

        // Flagged whether or not initialisation succeeded, so a setup failure never blocks
        // loading.
        requestsMade[SplashActivity.SplashApiRequest.RUGBY_LEAGUE_SETUP] = true
        loadingComplete()
    }

    //endregion
}
