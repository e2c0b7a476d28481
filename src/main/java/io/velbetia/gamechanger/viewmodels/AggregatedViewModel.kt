/*
 * Loads featured news and a match-day takeover from AggregatedRepository streams and exposes the
 * results through LiveData. The takeover runs as a chain. buildMatchDayTakeoverRequest yields a
 * fixture, which feeds a news search, and the mapped news then feeds a background request. Only
 * that last step posts a complete Triple of fixture, news and image URL. Every subscription goes
 * into one CompositeDisposable, which is cleared when the view model is cleared.
 */
package io.velbetia.gamechanger.viewmodels

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.models.MatchDay
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.models.search.Hit
import io.velbetia.gamechanger.models.search.NewsSearch
import io.velbetia.gamechanger.repositories.AggregatedRepository
import io.velbetia.gamechanger.utils.StorageUtil
import org.json.JSONException
import org.json.JSONObject

class AggregatedViewModel(application: Application) : AndroidViewModel(application) {
    private val TAG = "AggregatedViewModel"
    /**
     * Collects every disposable made here so that onCleared can cancel all pending requests in one
     * call.
     */
    private val subscriptions = CompositeDisposable()

    val featuredResponse = MutableLiveData<List<News>>()
    val featuredMatch = MutableLiveData<Fixture>()

    // Components are null when a request of the chain fails.
    val matchDayTakeOverData = MutableLiveData<Triple<Fixture?, List<News>?, String?>>()

    /**
     * The application context is kept rather than an Activity, so it can outlive configuration
     * changes.
     */
    private val mContext: Context = application.applicationContext
    private val repository: AggregatedRepository = AggregatedRepository(mContext)

    /**
     * On success the list is parsed, stored and posted; errors are only logged and
     * featuredResponse stays untouched.
     */
    fun buildFeaturedRequest() {
        val disposable = repository.buildFeaturedRequest().subscribe({
            processFeaturedNews(it)
        }, {
            Log.d(TAG, "${it.message}")

        })
        subscriptions.add(disposable)
    }


    /**
     * This is the second link of the takeover chain, started only from processMatchDayTakeOver
     * with the parsed fixture.
     */
    private fun buildMatchDayNewsRequest(fixture: Fixture) {
        val disposable = repository.buildMatchDayNewsRequest(fixture).subscribe({
            processMatchDayNews(it, fixture)
        }, {
            // postValue may be called from any thread, so this works whatever scheduler the
            // repository's stream ends on.
            matchDayTakeOverData.postValue(Triple(null, null, null))
            Log.d(TAG, "buildMatchDayNewsRequest: ${it.message}")
        })
        subscriptions.add(disposable)
    }

    /**
     * Starts the takeover chain; callers observe matchDayTakeOverData for the final result.
     */
    fun buildMatchDayTakeoverRequest() {
        val disposable = repository.buildMatchDayTakeoverRequest().subscribe({
            processMatchDayTakeOver(it)
        }, {
            val data = Triple(null, null, null)
            matchDayTakeOverData.postValue(data)
            Log.d("buildMatchDayTakeover", it.message.toString())
        })
        subscriptions.add(disposable)
    }

    /**
     * This is the last link; fixture and news are carried along so the final Triple can be posted
     * in one step.
     */
    private fun buildMatchDayBackgroundRequest(fixture: Fixture, news: List<News>) {
        val disposable =
                repository.buildMatchDayBackgroundRequest().subscribe({
                    processMatchDayBackground(fixture, news, it)
                }, {
                    matchDayTakeOverData.postValue(Triple(null, null, null))
                    Log.d("buildMatchDayBackground", it.message.toString())
                })
        subscriptions.add(disposable)
    }

    private fun processMatchDayTakeOver(it: JSONObject) {

        // The data member is read as text and parsed again into a Gson tree; the fixture lies at
        // data.attributes.matchData.
        val json = Gson().fromJson(it.optString("data", null), JsonObject::class.java)

        val fixture = json.getAsJsonObject("attributes").getAsJsonObject("matchData")
        // The subtree goes through text once more so that Gson can map it onto Fixture.
        val fixtureObject = Gson().fromJson(fixture.toString(), Fixture::class.java)

        buildMatchDayNewsRequest(fixtureObject!!)
    }

    private fun processMatchDayBackground(fixture: Fixture, news: List<News>, it: JSONObject) {
        it.optString("body", null)
        // The body member holds MatchDay JSON as text.
        val matchDay = Gson().fromJson(it.optString("body", null), MatchDay::class.java)
        val settings = matchDay.matchDaySettings
        val url: String

        // The is_tablet resource chooses the tablet background key on tablets and the mobile key
        // otherwise, and the key is appended to IMAGE_HANDLER_URL.
        if (mContext.resources.getBoolean(R.bool.is_tablet)) {
            url = "${GcApiUrls.IMAGE_HANDLER_URL}${settings.matchdayTabletBackground}"
        } else {
            url = "${GcApiUrls.IMAGE_HANDLER_URL}${settings.matchdayMobileBackgroundKey}"

        }

        // Only a full success reaches this point, so all three components are set.
        val data = Triple(fixture, news, url)
        matchDayTakeOverData.postValue(data)


    }

    private fun processMatchDayNews(it: JSONObject, fixture: Fixture) {
        val newsSearch = Gson().fromJson(it.toString(), NewsSearch::class.java)
        val news: MutableList<News> = mutableListOf()

        // Each hit's fields are arrays and only element 0 of title, publishedDate and slug is
        // used, so an empty array throws here.
        for (hit: Hit in newsSearch.hits.hit) {
            val newsItem = News()
            newsItem.postTitle = hit.fields.title[0]
            newsItem.publishedDateTime = hit.fields.publishedDate[0]
            newsItem.postSlug = hit.fields.slug[0]
            newsItem.imageData = hit.imageData
            newsItem.newsCategory = hit.newsCategoryName
            newsItem.newsCategoryID = hit.newsCategoryID
            news.add(newsItem)

            Log.d("processMatchDayNews", "processMatchDayNews${newsItem.postTitle}")

        }

        // The news keeps the order of the hits, and an empty hit list still continues the chain
        // with an empty list.
        buildMatchDayBackgroundRequest(fixture, news)
    }

    private fun processFeaturedNews(it: JSONObject) {
        try {
            // getString throws JSONException when body is missing, and the catch below logs it;
            // body is JSON array text parsed as List<News>.
            val response = it.getString("body")
            val featuredNewsList: List<News> =
                Gson().fromJson(response, object : TypeToken<List<News>>() {})
            // The list is saved before it is posted, so the stored copy matches what observers
            // receive.
            StorageUtil.getInstance(mContext).saveFeaturedNewsList(featuredNewsList)
            featuredResponse.postValue(featuredNewsList)

        } catch (e: JSONException) {
            Log.w(TAG, e)
        }

    }

    override fun onCleared() {
        // clear disposes all pending subscriptions, so no callback posts after the view model is
        // gone.
        subscriptions.clear()
        super.onCleared()
    }

}
