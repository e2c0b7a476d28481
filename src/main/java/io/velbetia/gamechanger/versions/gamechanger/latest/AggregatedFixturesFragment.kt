/*
 * Shows a per-team fixtures page: the outer fragment only inflates its layout, while the nested
 * DemoObjectFragment takes a serialized Team under "TEAM" and loads that team's fixtures, news and
 * live state. Fixtures come from the StorageUtil cache when this process has already fetched them
 * for the team, otherwise from FixturesViewModel, and then pass through filterList into
 * displayData, which fills one featured match and up to three smaller cards. Before kickoff a
 * CountDownTimer counts down to the featured match. At kickoff, or when it has already started,
 * setLiveState polls getSingleMatch once a minute to refresh the score and period. Tapping a
 * fixture fetches it again and opens MatchCentreActivity, and onDestroyView stops both the timer
 * and the polling job.
 */
package io.velbetia.gamechanger.versions.gamechanger.latest

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.FragmentAggregatedFixturesBinding
import io.velbetia.gamechanger.databinding.FragmentAggregatedFixturesObjectBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.models.match_centre.BroadcastInfo
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.SingleFixtureResponse
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy
import io.velbetia.gamechanger.retrofit.JsonObjectRequest
import io.velbetia.gamechanger.retrofit.Request
import io.velbetia.gamechanger.retrofit.Response
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.match_centre.MatchCentreActivity
import io.velbetia.gamechanger.viewmodels.FixturesViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback

/**
 * Container fragment whose layout is inflated here; no fixture logic lives in this class.
 */
class AggregatedFixturesFragment : Fragment() {

    private lateinit var _binding: FragmentAggregatedFixturesBinding
    private val rootBinding get() = _binding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container, as a fragment view must be; the fragment manager adds the
        // returned root itself.
        _binding = FragmentAggregatedFixturesBinding.inflate(
            inflater,
            container,
            false
        )

        return rootBinding.root
    }

    /**
     * Nested without inner, so it keeps no reference to the outer fragment and can be created on
     * its own. It reads its "TEAM" and "position" arguments, and mContext must be set by onAttach
     * before any view callback uses it.
     */
    class DemoObjectFragment : Fragment() {

        private lateinit var _binding: FragmentAggregatedFixturesObjectBinding
        private val binding get() = _binding
        val TAG: String = "AggregatedFixturesFragm"
        /**
         * Set only when displayData finds at least one fixture after filtering. setLiveState and
         * the polling loop read it, so they must not run before that.
         */
        private lateinit var mainFixture: Fixture
        /**
         * Updated on every countdown tick with the split of the remaining time; they are reset to
         * zero when kickoff has already passed.
         */
        var daysUntil: Long = 0
        var hoursUntil: Long = 0
        var minutesUntil: Long = 0
        var secondsUntil: Long = 0
        /**
         * Held so a second setCountdownTimer call, or onDestroyView, can cancel the earlier timer
         * instead of leaving two timers writing to the same views.
         */
        private var countDownTimer: CountDownTimer? = null
        /**
         * Held for the same reason as the timer: setLiveState cancels the previous loop before
         * starting a new one, so only one poll runs per page.
         */
        private var pollingJob: Job? = null
        private val gson = Gson()
        private lateinit var mContext: Context

        override fun onAttach(context: Context) {
            super.onAttach(context)
            mContext = context
        }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {

            _binding = FragmentAggregatedFixturesObjectBinding.inflate(
                inflater,
                container,
                false
            )

            // All four fixture cards route through openMatchCentre, which ignores a null fixture,
            // so taps on empty cards do nothing.
            binding.allNewsBtn.setOnClickListener {
                openNews()
            }
            binding.mainContainer.setOnClickListener {
                openMatchCentre(binding.fixture)
            }
            binding.fixture2Card.setOnClickListener {
                openMatchCentre(binding.fixture2)
            }
            binding.fixture3Card.setOnClickListener {
                openMatchCentre(binding.fixture3)
            }
            binding.fixture4Card.setOnClickListener {
                openMatchCentre(binding.fixture4)
            }

            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // Everything below is skipped unless the arguments hold a "TEAM" key, so a page
            // created without a team keeps its blank layout.
            val args = if (arguments != null && requireArguments().containsKey("TEAM"))
                requireArguments() else null
            args?.let {

                // getIdentifier returns 0 when no resource has that name, so the mipmap background
                // is used when present and the drawable one otherwise.
                val resId: Int = mContext.resources.getIdentifier("match_item_background", "mipmap", mContext.packageName)
                if (resId > 0) {
                    binding.backgroundImage.setBackgroundResource(resId)
                } else {
                    binding.backgroundImage.setBackgroundResource(mContext.resources.getIdentifier("background_featured_match", "drawable", mContext.packageName))
                }

                val tvLogo = mContext.resources.getIdentifier("tv_logo", "drawable", mContext.packageName)
                if (tvLogo > 0) {
                    binding.tvLogo.setImageResource(tvLogo)
                }

                // A missing or wrongly typed value gives null through the safe cast, and the team
                // block is then skipped.
                val team = it.getSerializable("TEAM") as? Team

                team?.let { teamData ->
                    binding.team = teamData
                    val fixtures = StorageUtil.getInstance(mContext).getAggregatedFixtures(teamData.id)
                    // Cached fixtures are used only if this process has already saved them for the
                    // team; a cache left over from an earlier run still triggers a fresh fetch.
                    if (fixtures != null && savedAggregatedTeams.contains(teamData.id)) {
                        displayData(fixtures, teamData.id)
                    } else {
                        // The view model is created directly rather than through a provider, so it
                        // lives only as long as this call. Observing with viewLifecycleOwner stops
                        // updates once the view is destroyed.
                        val viewModel = FixturesViewModel(GamechangerApplication.getInstance(), teamData.id)
                        viewModel.getFixtures(null)
                        viewModel.fixturesResponse.observe(
                            viewLifecycleOwner
                        ) { fixturesResponse ->
                            if (fixturesResponse?.body != null) {
                                // Each non-null body is cached and the team is marked as saved
                                // before display, so later pages for the same team read from
                                // storage.
                                StorageUtil.getInstance(mContext).saveAggregatedFixtures(teamData.id, fixturesResponse.body)
                                savedAggregatedTeams.add(teamData.id)
                                displayData(fixturesResponse.body, teamData.id)
                            } else {
                                Log.w(TAG, "fixturesResponse returned null body")
                            }
                        }
                    }
                    // News loads for every team regardless of whether fixtures came from the cache
                    // or the network.
                    loadNews(teamData)
                }
            }
        }

        /**
         * Shows the first filtered fixture as the featured match and starts its countdown or live
         * polling, then fills cards two to four. Any exception is logged and the rest of the
         * layout is left as it was.
         */
        private fun displayData(fixtures: List<Fixture>, teamID: String) {
            Log.d(TAG, "displayData: ")
            try {
                val filteredFixtures = filterList(fixtures)
                // When nothing survives the filter, the containers stay hidden and mainFixture
                // stays unset, so no timer or polling starts.
                if (filteredFixtures.isNotEmpty()) {
                    mainFixture = filteredFixtures[0]
                    binding.fixture = mainFixture

                    //COUNTDOWN SETUP

                    setCountdownTimer(mainFixture)

                    binding.mainContainer.visibility = View.VISIBLE
                    // Only for team id "t54" is a broadcaster matched to the device's region;
                    // every other team hides the broadcaster row.
                    if (teamID == "t54") {
                        val cc = mContext.resources.configuration.locales[0].country
                        binding.broadcasterContainer.visibility = View.GONE
                        var broadCastInfo: BroadcastInfo? = null
                        // broadcasts may be a map of region key to BroadcastInfo or a list of
                        // pairs. In both cases the first entry whose key contains the country code
                        // wins: with country "GB", a key "GB,IE" matches and shows its info.
                        when (val broadcasts = mainFixture.broadcasts) {
                            is Map<*, *> -> {
                                for ((key, value) in broadcasts.entries) {
                                    val containsRegion = (key as? String)?.contains(cc) ?: false
                                    broadCastInfo = value as? BroadcastInfo
                                    if (containsRegion && broadCastInfo != null) {
                                        //set broadcaster info
                                        binding.broadcastInfo = broadCastInfo
                                        binding.broadcasterContainer.visibility = View.VISIBLE
                                        break
                                    }
                                }
                            }
                            is Iterable<*> -> {
                                for (entry in broadcasts) {
                                    if (entry is Pair<*, *>) {
                                        val regionCode = entry.first as? String
                                        broadCastInfo = entry.second as? BroadcastInfo
                                        if (regionCode != null && regionCode.contains(cc) && broadCastInfo != null) {
                                            binding.broadcastInfo = broadCastInfo
                                            binding.broadcasterContainer.visibility =
                                                View.VISIBLE
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        // Lets the button switch MainActivity to its TV tab on the "Live" view;
                        // nothing happens if the context is another activity.
                        binding.ffcBtn.setOnClickListener {
                            (mContext as? MainActivity)?.navigationHandler?.goToTVTab("Live")
                        }
                    } else {
                        binding.broadcasterContainer.visibility = View.GONE
                    }
                    try {
                        // getOrNull already returns null past the end, so with two filtered
                        // fixtures cards three and four get null and their bindings show nothing.
                        binding.fixture2 = filteredFixtures.getOrNull(1)
                        binding.fixture3 = filteredFixtures.getOrNull(2)
                        binding.fixture4 = filteredFixtures.getOrNull(3)
                    } catch (e: IndexOutOfBoundsException) {
                        Log.w(TAG, e.toString())
                    }
                    binding.fixturesContainer.visibility = View.VISIBLE
                }
                // Reads binding.fixture rather than the filtered list. With no filtered fixtures
                // it is null, and the button is then shown.
                val currentFixture = binding.fixture
                if (currentFixture != null && currentFixture.hideAppMatchCentre) {
                    binding.nextMatchMatchCentreButton.visibility = View.GONE
                } else {
                    binding.nextMatchMatchCentreButton.visibility = View.VISIBLE
                }
                binding.nextMatchMatchCentreButton.setOnClickListener {
                    // Read at click time, so the button opens whatever fixture the live poll last
                    // placed in the binding, not necessarily the original one.
                    val currentFixture = binding.fixture
                    if (currentFixture != null) {
                        openMatchCentre(currentFixture)
                    }
                }
            } catch (e: Exception) {
                Log.d(TAG, "displayData: $e")
            }
        }

        companion object {
            /**
             * Process-wide list of team ids fetched in this run, shared by every page. Ids are
             * added on each successful response, so an id can appear more than once; only contains
             * is checked.
             */
            val savedAggregatedTeams = mutableListOf<String>()
        }

        private fun openNews() {
            // The tab index comes from the "position" argument and defaults to 0 when absent.
            val position: Int = requireArguments().getInt("position")
            (activity as? MainActivity)?.navigationHandler?.goToTeamsTabAtIndex(position, "NEWS")
        }

        /**
         * Fetches one fixture by match, season and team. With loadScore true it refreshes the
         * featured match's views; with false it opens MatchCentreActivity with the result.
         */
        private fun getSingleMatch(f: Fixture, loadScore: Boolean) {
            Log.d(TAG, "getSingleMatch: ")
            // Custom fixtures take season and team ids from mediaAssets, others from the fixture
            // itself. The team is the home id when homeOrAway is "Home" and the away id otherwise.
            // A null season is passed as the text "null".
            val seasonID = if (!f.custom)
                f.seasonID
            else
                f.mediaAssets?.seasonID
            val teamID = if (!f.custom)
                if (f.homeOrAway == "Home") f.homeTeamID else f.awayTeamID
            else
                f.mediaAssets?.teamID

            val call = RetrofitApiManager.getGamechangerApi().getFixture(
                matchID = f.matchID.toString(),
                seasonID = seasonID.toString(),
                teamID = teamID
            )

            call.enqueue(object : Callback<SingleFixtureResponse> {
                override fun onResponse(call: Call<SingleFixtureResponse>, response: retrofit2.Response<SingleFixtureResponse>) {
                    try {
                        val fixture: Fixture? = response.body()?.body
                        // Polling path: replaces the bound fixture with the fresh copy, but
                        // mainFixture keeps the original, so the polling loop's condition still
                        // reads the first fixture's isLive and kickoff.
                        if (loadScore && fixture != null) {
                            binding.fixture = fixture
                            val homeScore = fixture.teamData?.getOrNull(0)?.score
                            val awayScore = fixture.teamData?.getOrNull(1)?.score
                            // The scores show only when both teams' scores are present; teamData
                            // index 0 is taken as home and 1 as away.
                            if (homeScore != null && awayScore != null) {
                                binding.homeScore.visibility = View.VISIBLE
                                binding.awayScore.visibility = View.VISIBLE

                            } else {
                                binding.homeScore.visibility = View.GONE
                                binding.awayScore.visibility = View.GONE
                            }
                            // A match minute marks the match as live. Only "HalfTime" and
                            // "FullTime" change the period label; other periods leave it as it
                            // was.
                            if (fixture.matchMinute != null) {
                                binding.liveLayout.visibility = View.VISIBLE
                                binding.nonLiveLayout.visibility = View.GONE

                                val period = fixture.period
                                when {
                                    period == "HalfTime" -> binding.periodState.text = "HALF TIME"
                                    period == "FullTime" -> {
                                        binding.periodState.text = "FULL TIME"
                                        binding.matchMinute.visibility = View.GONE
                                    }
                                }
                            } else {
                                binding.liveLayout.visibility = View.GONE
                                binding.nonLiveLayout.visibility = View.VISIBLE
                            }
                        } else if (fixture != null && isAdded) {
                            // The fetched copy takes this flag from the tapped fixture before it
                            // is handed to MatchCentreActivity.
                            fixture.forceVideoAudioButtonsToAppear = f.forceVideoAudioButtonsToAppear
                            val intent = Intent(activity, MatchCentreActivity::class.java)
                            val b = Bundle()
                            b.putSerializable("FIXTURE_DATA", fixture)
                            intent.putExtras(b)
                            startActivity(intent)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<SingleFixtureResponse>, t: Throwable) {
                    Log.d(TAG, "onFailure: $t")
                }
            })
        }

        private fun openMatchCentre(f: Fixture?) {
            // A fixture hidden from the match centre, or with period "Postponed" or "Abandoned",
            // gets a toast instead of a fetch.
            f?.let { fixture ->
                if (!fixture.hideAppMatchCentre && fixture.period != "Postponed" && fixture.period != "Abandoned") {
                    getSingleMatch(fixture, false)
                    // The analytics event is sent as soon as the fetch is queued, before any
                    // response. Missing team names give titles such as " v Rovers".
                    val args = hashMapOf<String, String>()
                    args["Match_ID"] = fixture.matchID.toString()
                    val teamOneName = fixture.teamData?.getOrNull(0)?.teamName ?: ""
                    val teamTwoName = fixture.teamData?.getOrNull(1)?.teamName ?: ""
                    args["Match_Title"] = "$teamOneName v $teamTwoName"
                    AnalyticsManager.getInstance(mContext).sendEvent("Matches_Match_Selected", args)
                } else {
                    Toast.makeText(mContext, "Match centre not available", Toast.LENGTH_SHORT).show()
                }
            }
        }

        private fun loadNews(team: Team) {
            // encodedPath takes NEWS_LIST_URL as already encoded. The query asks for the first
            // page of five posts in the team's news category.
            val url = Uri.Builder()
            url.encodedPath(GcApiUrls.NEWS_LIST_URL)
                .appendQueryParameter("pageNumber", "1")
                .appendQueryParameter("pageSize", "5")
                .appendQueryParameter("postCategory", team.attributes.newsCategory)

            val urlString = url.build().toString()
            Log.d(TAG, "loadNews: $urlString")

            val callback = { view: View, news: News -> callback(view, news) }
            // The adapter is attached before the request, so the recycler exists even when the
            // request fails; items are appended to it as they arrive.
            val adapter = HorizontalAggregatedAdapter(mContext, HorizontalAggregatedAdapter.NewsTabListener(callback))
            binding.newsRecycler.adapter = adapter

            val request = JsonObjectRequest(
                Request.Method.GET, urlString, null,
                Response.Listener { response: JSONObject ->
                    try {
                        // "body" is a JSON string holding the news array, parsed into a list of
                        // News with Gson.
                        val featuredList = gson.fromJson<List<News>>(
                            response.getString("body"), object : TypeToken<List<News?>?>() {}.type
                        )
                        Log.d(TAG, "loadNews: $featuredList")
                        // The recycler replaces its placeholder only when at least one item came
                        // back; an empty list or an error leaves the placeholder showing.
                        if (featuredList.isNotEmpty()) {
                            featuredList.forEach { news ->
                                adapter.addNews(news)
                            }
                            binding.newsRecycler.visibility = View.VISIBLE
                            binding.recyclerPlaceholder.visibility = View.GONE
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { _ -> }
            )

            // 5000 ms timeout per attempt with the default retry count and backoff multiplier.
            request.retryPolicy = DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            OkHttpAdapter.enqueueRequest(request)
        }

        /**
         * Handles a tap on a news item: sends an analytics event with whichever of id and title
         * are non-null, then opens NativeNewsActivity with the item and a slide-in transition.
         */
        val callback: (View, News) -> Unit = { _, item ->
            run {
                val params = hashMapOf<String, String>()
                item.postID?.let { params["News_ID"] = it }
                item.postTitle?.let { params["News_Title"] = it }
                AnalyticsManager.getInstance(mContext).sendEvent("News_Article_Selected", params)
                val intent = Intent(
                    activity,
                    NativeNewsActivity::class.java
                )
                val b = Bundle()
                b.putSerializable("NEWS_ITEM", item)
                intent.putExtras(b)
                startActivity(intent)
                requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }
        }

        // Keeps upcoming and live fixtures; finished ones only when played today
        private fun filterList(list: List<Fixture>): ArrayList<Fixture> {
            // A fixture counts as started when its period is not "PreMatch" or its kickoff time is
            // not after now. It is kept if it has not started, is live, or kicks off today. For
            // example, a "FullTime" match from yesterday that is not live is dropped, while one
            // from today stays.
            return list.filterTo(ArrayList<Fixture>()) { fixture ->
                val should = fixture.period != "PreMatch" || getMillisUntilKickoff(fixture) - Calendar.getInstance().timeInMillis <= 0L
                !(should && !fixture.isLive) || DateUtil.matchIsToday(mContext, fixture.kickOffUTC)
            }
        }

        private fun setCountdownTimer(f: Fixture) {
            // The countdown uses the numeric kickoff timestamp, whereas filterList parses the
            // kickoff text; the two are computed separately.
            val koUnixTime: Long = f.kickOffUTCTimestamp
            val unixTime: Long = System.currentTimeMillis()
            val timeUntil: Long = koUnixTime - unixTime

            if (timeUntil > 0) {
                binding.matchCentreCountdownContainer.visibility = View.VISIBLE
                setNonLiveState()
                // Cancelling first keeps a single timer per page when displayData runs again for
                // fresh data.
                countDownTimer?.cancel()
                countDownTimer = object : CountDownTimer(timeUntil, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        var millis = millisUntilFinished
                        val oneDayInMs: Long = 1000 * 60 * 60 * 24
                        val oneHourInMs: Long = 1000 * 60 * 60
                        val oneMinuteInMs: Long = 1000 * 60
                        val oneSecondInMs: Long = 1000

                        // Splits the remaining time by successive division: 90061000 ms gives 1
                        // day, 1 hour, 1 minute and 1 second, shown as "01", "01", "01", "01".
                        daysUntil = millis / oneDayInMs
                        millis -= daysUntil * oneDayInMs
                        hoursUntil = millis / oneHourInMs
                        millis -= hoursUntil * oneHourInMs
                        minutesUntil = millis / oneMinuteInMs
                        millis -= minutesUntil * oneMinuteInMs
                        secondsUntil = millis / oneSecondInMs

                        val daysText = String.format("%02d", daysUntil)
                        binding.matchCentreCountdownTimerDays.text = daysText

                        val hoursText = String.format("%02d", hoursUntil)
                        binding.matchCentreCountdownTimerHours.text = hoursText

                        val minutesText = String.format("%02d", minutesUntil)
                        binding.matchCentreCountdownTimerMinutes.text = minutesText

                        val secondsText = String.format("%02d", secondsUntil)
                        binding.matchCentreCountdownTimerSeconds.text = secondsText
                    }

                    // At kickoff the countdown disappears and live polling starts.
                    override fun onFinish() {
                        binding.matchCentreCountdownContainer.visibility = View.GONE
                        setLiveState()
                    }
                }.start()
            } else {
                // Kickoff is now or past, so the fields are zeroed and polling starts at once.
                daysUntil = 0
                hoursUntil = 0
                minutesUntil = 0
                secondsUntil = 0
                binding.matchCentreCountdownContainer.visibility = View.GONE

                setLiveState()
            }
        }

        /**
         * Returns kickoff as epoch milliseconds, not a duration. The kickoff is formatted to a
         * local date string and parsed back with the same pattern. If either step fails, it
         * returns the current time, which filterList then treats as already started.
         */
        private fun getMillisUntilKickoff(fixture: Fixture): Long {
            val cal = Calendar.getInstance()
            var triggerAtMillis = cal.timeInMillis
            try {
                val nextAlarmDate = DateUtil.formatFixtureDate(mContext, fixture.kickOffUTC, fixture.kickOffTZ, "yyyy/MM/dd HH:mm:ss")
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                val alarmCal = sdf.parse(nextAlarmDate)
                triggerAtMillis = alarmCal?.time ?: triggerAtMillis
            } catch (ex: Exception) {
                Log.d("Alarm Error:", ex.toString())
            }
            return triggerAtMillis
        }

        /**
         * Polls on an IO dispatcher roughly once a minute while the featured match is live or
         * kicks off today. The first fetch happens at once, and the job ends when neither
         * condition holds after a wait.
         */
        fun setLiveState() {
            pollingJob?.cancel()
            // The scope is created here rather than tied to the view, so only the job cancels in
            // onDestroyView and here stop it.
            pollingJob = CoroutineScope(Dispatchers.IO).launch {
                while (mainFixture.isLive || DateUtil.matchIsToday(mContext, mainFixture.kickOffUTC)) {
                    getSingleMatch(mainFixture, true)
                    delay(60 * 1000)
                    if (mainFixture.isLive || DateUtil.matchIsToday(mContext, mainFixture.kickOffUTC)) {
                        continue
                    } else {
                        cancel()
                    }
                }
            }
        }

        /**
         * Pre-match layout: no live strip and no scores until polling reports them.
         */
        private fun setNonLiveState() {
            binding.liveLayout.visibility = View.GONE
            binding.nonLiveLayout.visibility = View.VISIBLE
            binding.homeScore.visibility = View.GONE
            binding.awayScore.visibility = View.GONE
        }

        override fun onResume() {
            super.onResume()
            // Asks for a fresh layout pass whenever the page returns to the foreground.
            binding.root.requestLayout()
        }

        override fun onDestroyView() {
            // Both are stopped before the view is torn down, because their callbacks write to the
            // binding.
            countDownTimer?.cancel()
            pollingJob?.cancel()
            super.onDestroyView()
        }
    }

}
