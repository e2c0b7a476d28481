/*
 * Shows a news widget's fixtures list. bind decodes the widget's fixtures JSON into match
 * summaries, then fetches each match's full Fixture one at a time on the activity's lifecycle
 * scope. Each result is stored in fixtureHashmap under its match ID. The last fetch calls
 * addFixturesToAdapter, which builds the list from the map and hides the progress bar. Of the
 * click callbacks, only matchCentre does anything.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders

import android.content.Context
import android.view.View
import android.widget.ProgressBar

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melmetix.serialization.toJsonString

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.news.MatchSummary
import io.velbetia.gamechanger.models.news.NewsContent
import io.velbetia.gamechanger.news_article.NewsContentAdapter
import io.velbetia.gamechanger.versions.gamechanger.matches.FixturesAdapter
import io.velbetia.gamechanger.versions.gamechanger.matches.FixturesRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException

class FixturesListViewHolder(
    private val mContext: Context,
    itemView: View,
    val fragmentActivity: FragmentActivity,
    val newsCallback: NewsContentAdapter.ClickListener
) : RecyclerView.ViewHolder(itemView), FixturesAdapter.OnClickListener {
    private val recyclerView: RecyclerView
    private lateinit var mAdapter: FixturesAdapter
    private val progress: ProgressBar
    /**
     * Keyed by match ID, so a repeated ID keeps only the last fetched Fixture. Each bind replaces
     * the map rather than clearing it, so the map's identity marks the current bind.
     */
    internal var fixtureHashmap: HashMap<String, Fixture>? = HashMap()

    init {
        recyclerView = itemView.findViewById<RecyclerView>(R.id.fixtures_recycler)!!
        progress = itemView.findViewById<ProgressBar>(R.id.progress)!!
    }

    fun bind(content: NewsContent) {
        try {
            val fixturesString =
                content.rowData.widgetDataObject["fixtures"].toString()
            if (fixturesString.isNotEmpty()) {
                val fixtures = Gson().fromJson<List<MatchSummary>>(
                    fixturesString,
                    object : TypeToken<List<MatchSummary>>() {}.type
                )
                // With no summaries there is nothing to fetch, so the adapter is built at once
                // from an empty map. This clears old rows and hides the spinner.
                if (fixtures != null && !fixtures.isEmpty()) {
                    fixtureHashmap = HashMap()
                    getMatchDetails(fixtures, 0)
                } else {
                    fixtureHashmap = HashMap()
                    addFixturesToAdapter()
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches match i, then calls itself with i + 1 from inside the coroutine, so requests run one
     * after another. With three summaries it fetches indexes 0, 1 and 2, and the third fetch
     * builds the adapter.
     */
    internal fun getMatchDetails(fixtures: List<MatchSummary>, i: Int) {
        if (i < fixtures.size) {
            progress.visibility = View.VISIBLE
            val match = fixtures[i]
            // Captures this bind's map so the check after the fetch can tell whether bind ran
            // again meanwhile.
            val map = fixtureHashmap
            fragmentActivity.lifecycleScope.launch(Dispatchers.Main) {
                val fixturesResponse = FixturesRepository().getSingleMatch(match.matchID, match.squad, match.season)
                // A chain started for an earlier bind stops once the holder has been rebound.
                if (map !== fixtureHashmap) return@launch
                // A null response skips that match, but the chain still moves on.
                if (fixturesResponse != null) {
                    fixtureHashmap?.put(match.matchID, fixturesResponse.body)
                }

                if (i + 1 < fixtures.size) {
                    getMatchDetails(fixtures, i + 1)
                } else {
                    addFixturesToAdapter()
                }
            }
        } else {
            // Reached only when called with an index past the end; bind's chain stops at the last
            // index instead.
            progress.visibility = View.GONE
        }

    }

    internal fun addFixturesToAdapter() {
        // A new layout manager and adapter on each call drop any rows from an earlier bind.
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = FixturesAdapter(mContext, this)
        recyclerView.adapter = mAdapter


        // Entries arrive in the HashMap's iteration order, not in the order of the summaries.
        fixtureHashmap?.let { hashmap ->
            for ((_, fixture) in hashmap) {
                // Fixtures with a null or empty period are left out; isAFixture sends the rest to
                // the fixtures or the results section.
                if (!fixture.period.isNullOrEmpty()) {
                    if (fixture.isAFixture()) {
                        mAdapter.addFixture(fixture)
                    } else mAdapter.addResult(fixture)
                }
            }
        }
        progress.visibility = View.GONE
    }

    override fun ecalOpen(ecalLink: String) {

    }

    override fun buy(url: String) {

    }

    override fun matchStarted(f: Fixture) {

    }

    override fun listen(f: Fixture) {
    }

    override fun watch(f: Fixture) {

    }

    override fun login() {

    }

    override fun packages(packagesUrl: String) {

    }

    override fun sponsorClicked(link: String) {

    }

    override fun matchCentre(f: Fixture) {
        // A Postponed or Abandoned match, or one flagged to hide its match centre, is ignored. Any
        // other period with the flag false is forwarded to onFixtureClicked.
        if (!f.shouldHideMatchCentre && f.period != "Postponed" && f.period != "Abandoned") {
            newsCallback.onFixtureClicked(f)
        }
    }

}
