/*
 * Binds a news row whose "fixtures" entry describes a squad and season. bind parses that entry
 * into a MatchSummary, gives the recycler a fresh FixturesAdapter with this holder as its
 * listener, and calls getFixtures. getFixtures launches a coroutine on the activity's lifecycle
 * scope to fetch the fixtures, sends them to the adapter and hides the progress bar. mAdapter must
 * be assigned in bind before getFixtures runs, because addFixturesToAdapter reads it. Of the
 * fixture events, only matchCentre is forwarded to the news callback.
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
import com.google.gson.JsonSyntaxException
import com.melmetix.serialization.toJsonString
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.news.MatchSummary
import io.velbetia.gamechanger.models.news.NewsContent
import io.velbetia.gamechanger.news_article.NewsContentAdapter
import io.velbetia.gamechanger.versions.gamechanger.matches.FixturesAdapter
import io.velbetia.gamechanger.versions.gamechanger.matches.FixturesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This class creates a list of listed fixtures
 */
class AllFixturesViewHolder(
    val mContext: Context,
    itemView: View,
    val fragmentActivity: FragmentActivity,
    val newsCallback: NewsContentAdapter.ClickListener
) : RecyclerView.ViewHolder(itemView),
    FixturesAdapter.OnClickListener {

    private val TAG = "AllFixtures"
    /**
     * The !! makes construction fail at once if the inflated layout lacks this id.
     */
    private val recyclerView: RecyclerView =
        itemView.findViewById<RecyclerView>(R.id.fixtures_recycler)!!
    private val progress: ProgressBar = itemView.findViewById<ProgressBar>(R.id.progress)!!
    /**
     * Assigned only in bind after a successful parse, which is the only path that reaches
     * addFixturesToAdapter.
     */
    private lateinit var mAdapter: FixturesAdapter
    /**
     * Holds the latest fetch result; it stays empty until the coroutine finishes.
     */
    private var fixtureList: List<Fixture> = listOf()

    fun bind(content: NewsContent) {
        Log.d(TAG, "bind: ")
        try {
            val fixtureObject = content.rowData.widgetDataObject?.get("fixtures")
            val jsonString = fixtureObject?.toString()

            Log.d(TAG, jsonString.toString())
            // When the text is null or empty, no adapter is created and the progress bar keeps its
            // current visibility.
            if (!jsonString.isNullOrEmpty()) {
                val fmSummary = Gson().fromJson(jsonString, MatchSummary::class.java)
                if (fmSummary != null){
                    recyclerView.layoutManager = LinearLayoutManager(mContext)
                    // A new adapter on each bind means a rebound holder starts with zero items and
                    // passes the itemCount check in addFixturesToAdapter.
                    mAdapter = FixturesAdapter(mContext, this)
                    recyclerView.adapter = mAdapter

                    getFixtures(fmSummary)
                }
            }

        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
    }

    private fun getFixtures(
        seasonSummary: MatchSummary
    ) {
        val fixturesRepository = FixturesRepository()
        // The job is tied to the activity's lifecycle, not to this holder, so recycling the holder
        // does not cancel it; code after the fetch runs on the main thread.
        fragmentActivity.lifecycleScope.launch(Dispatchers.Main) {
            val squadId = seasonSummary.squad
            val seasonId = seasonSummary.season

            // A null result or null entries collapse to a plain list; for example, [a, null, b]
            // becomes [a, b].
            fixtureList = fixturesRepository.getFixtures(teamId = squadId, seasonId = seasonId)?.filterNotNull() ?: listOf()
            // The progress bar is hidden once the fetch returns, with fixtures or without.
            if (!fixtureList.isNullOrEmpty())
                addFixturesToAdapter(fixtureList)
            progress.visibility = View.GONE
        }
    }

    private fun addFixturesToAdapter(fixtureList: List<Fixture>) {
        Log.d(TAG, "addFixturesToAdapter: ")
        // Only an empty adapter is filled, so a second delivery to the same adapter does not
        // duplicate rows.
        if (mAdapter.itemCount == 0) {
            if (!fixtureList.isNullOrEmpty()) {
                for (fixture: Fixture in fixtureList) {
                    val fixtureState = fixture.period
                    // Fixtures with a null or empty period are skipped entirely.
                    if (!fixtureState.isNullOrEmpty()) {
                        // if not yet played
                        if (fixture.isAFixture()){
                            mAdapter.addFixture(fixture)
                        } else {
                            // if played
                            mAdapter.addResult(fixture)
                        }
                    }
                }
            }
        }
    }

    /************************ Fixture events section ***************************************** */
    override fun listen(f: Fixture) {}

    /**
     * This method and every other override here except matchCentre have empty bodies, so those
     * events do nothing in this widget.
     */
    override fun watch(f: Fixture) {}

    override fun matchCentre(f: Fixture) {
        // The period is compared exactly and case-sensitively; a fixture whose period is
        // "Postponed" or "Abandoned", or one flagged to hide the match centre, ignores the tap.
        if (!f.shouldHideMatchCentre && f.period != "Postponed" && f.period != "Abandoned")
            newsCallback.onFixtureClicked(f)
    }

    override fun matchStarted(f: Fixture) {}

    override fun packages(packagesUrl: String) {}

    override fun buy(url: String) {}

    override fun login() {}

    override fun ecalOpen(ecalLink: String) {}

    override fun sponsorClicked(link: String) {}
    /************************ end Fixture events section ***************************************** */


}
