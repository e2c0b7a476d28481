/*
 * Binds one football fixture to a condensed list row: it picks which status block to show from the
 * match period, loads both team crests, and wires the ticket and match-centre buttons. bind first
 * cancels any running countdown and poll job and hides every status block, so a recycled row
 * starts clean. A pre-match fixture starts a countdown that ticks each second and switches the row
 * to the live state at kickoff. The live state starts a coroutine that fetches the fixture again
 * every minute. getSingleMatch serves both that refresh, where it replaces the bound fixture and
 * rewrites the scores, and row taps, where it opens the match-centre activity with the fetched
 * fixture.
 */
package io.velbetia.gamechanger.aggregate_latest_new.view_holders

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View

import com.bumptech.glide.Glide

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.AggregatedCondensedMatchItemBinding
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.SingleFixtureResponse
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.MatchCentreActivityPicker
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.utils.ImageUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AggregatedCondensedMatchItem(
    internal val binding: AggregatedCondensedMatchItemBinding,
) : AggregatedItemViewHolder(binding.root) {

    /**
     * The timer and poll job are fields so that the next bind of this recycled row can cancel
     * them.
     */
    var countDownTimer: CountDownTimer? = null
    private var pollJob: Job? = null
    /**
     * These hold the latest split of the time left until kickoff; showCountdownContainer and every
     * tick recompute them from the remaining milliseconds.
     */
    var daysUntil = 0L
    var hoursUntil = 0L
    var minutesUntil = 0L
    var secondsUntil = 0L
    override fun bind(item: Any) {
        // The bound fixture feeds the layout's data-binding expressions, and the poll callback
        // compares against it to drop results for a match no longer shown.
        binding.fixture = item as Fixture?
        countDownTimer?.cancel()
        // Cancelling both stops a timer or poll started for the row's previous fixture from
        // writing into this one.
        pollJob?.cancel()
        // Every status block starts hidden; the when below turns on only the ones this fixture's
        // state needs.
        binding.prematchInfo.visibility = View.GONE
        binding.countdownContainer.visibility = View.GONE
        binding.liveInfo.visibility = View.GONE
        binding.fulltimeInfo.visibility = View.GONE
        binding.scoreContainer.visibility = View.GONE

        // Branches are tested in order, so the three period strings take precedence over isLive();
        // a period matching none of them that is also not live leaves every block hidden.
        when {
            item.period == "PreMatch" -> {
                binding.prematchInfo.visibility = View.VISIBLE

                // The kickoff time is formatted as hours and minutes, using the fixture's UTC time
                // and time zone.
                binding.kickoffTime.text = binding.kickoffTime.context.getString(
                    R.string.kickoff_time,
                    DateUtil.formatFixtureDate(
                        item.kickOffUTC, item.kickOffTZ, "HH:mm"
                    )
                )

                showCountdownContainer(item)
            }

            item.period == "FullTime" -> {
                showFullTimeInfo()
                getScores(item)
            }

            // Postponed reuses the full-time block with replaced status text and shows no scores.
            item.period == "Postponed" -> {
                showPostponedInfo()
            }

            item.isLive() -> {
                showLiveInfo(item)
                getScores(item)
            }
        }

// ********Logo*********

        val useAltCrest = binding.root.context.resources
            .getBoolean(R.bool.match_centre_use_alt_crest)

        // The index is 0 here and 1 below, the same positions getScores reads for the home and
        // away scores.
        Glide
            .with(binding.root.context)
            .load(ImageUtil.getTeamCrestUri(binding.root.context, item, 0,
                useAltCrest))
            .into(binding.homeTeamCrest)

        Glide
            .with(binding.root.context)
            .load(ImageUtil.getTeamCrestUri(binding.root.context, item, 1,
                useAltCrest))
            .into(binding.awayTeamCrest)

        //***BuyTicketButton

        if (item.mediaAssets?.ticketUrl != null) {
            binding.btnBuyTickets.visibility = View.VISIBLE

            // The listener reads ticketUrl again when clicked, not when bound.
            binding.btnBuyTickets.setOnClickListener {
                ChromeTabLauncher.launchChromeTab(
                    binding.root.context, Uri.parse(item.mediaAssets?.ticketUrl)
                )
            }
        } else {
            binding.btnBuyTickets.visibility = View.GONE
        }


        // View match button click
        if (item.shouldHideMatchCentre) {
            binding.btnViewMatchCentre.visibility = View.GONE
            // Clearing the listener matters because a recycled row can still hold the click
            // handler set for an earlier fixture.
            binding.root.setOnClickListener(null)
        } else {
            binding.btnViewMatchCentre.visibility = View.VISIBLE
            binding.root.setOnClickListener {
                // Passing false makes the fetch open the match centre instead of refreshing
                // scores.
                getSingleMatch(item, false)
            }
            binding.btnViewMatchCentre.setOnClickListener {
                getSingleMatch(item, false)
            }
        }

        if (binding.root.context.resources
                .getBoolean(R.bool.aggregated_condensed_match_hero_use_background)) {
            // A resource flag controls the background, so builds whose flag is false never call
            // setFixtureBackground.
            item.setFixtureBackground(binding.root.context, binding.background, null)
        }
    }


    private fun showFullTimeInfo() {
        binding.fulltimeInfo.visibility = View.VISIBLE
        // Full time uses the score colour for the card and the text colour for the digits;
        // showLiveInfo swaps the two.
        binding.scoreContainer.setCardBackgroundColor(binding.root.context.resources.getColor(R.color.condensed_match_score))
        binding.homeScore.setTextColor(binding.root.context.resources.getColor(R.color.condensed_match_text))
        binding.awayScore.setTextColor(binding.root.context.resources.getColor(R.color.condensed_match_text))
    }

    internal fun showLiveInfo(item: Fixture) {
        binding.liveInfo.visibility = View.VISIBLE
        binding.scoreContainer.setCardBackgroundColor(binding.root.context.resources.getColor(R.color.condensed_match_text))
        binding.homeScore.setTextColor(binding.root.context.resources.getColor(R.color.condensed_match_score))
        binding.awayScore.setTextColor(binding.root.context.resources.getColor(R.color.condensed_match_score))

        // Refresh the score every minute while the match is live or scheduled for today
        pollJob?.cancel()
        // The loop runs only while the match is live or kicks off today; if neither holds at
        // start, no request is made. After each 60000 ms (one minute) wait the condition is
        // checked again and cancel() ends the job once it fails.
        pollJob = CoroutineScope(Dispatchers.IO).launch {
            while (item.isLive() || DateUtil.matchIsToday(item.kickOffUTC)) {
                getSingleMatch(item, true)
                delay(60000)
                if (!item.isLive() && !DateUtil.matchIsToday(item.kickOffUTC)) {
                    cancel()
                }
            }
        }
    }

    private fun showPostponedInfo() {
        binding.fulltimeInfo.visibility = View.VISIBLE
        binding.matchStatus.text = binding.root.context.getString(R.string.match_status_postponed)
        binding.matchStatus.isAllCaps = true
    }

    private fun getScores(item: Fixture) {
        binding.scoreContainer.visibility = View.VISIBLE
        // A missing team or score shows "0", so a match without data reads 0 - 0.
        if (item.teamData?.get(0)?.score != null) {
            binding.homeScore.text = item.teamData!![0].score
        } else {
            binding.homeScore.text = "0"
        }

        if (item.teamData?.get(1)?.score != null) {
            binding.awayScore.text = item.teamData!![1].score
        } else {
            binding.awayScore.text = "0"
        }

        // When matchMinute is null, the previous text is cleared.
        if (item.matchMinute != null) {
            binding.matchMinute.text = binding.matchMinute.context.getString(
                R.string.match_minute, item.matchMinute)
        } else {
            binding.matchMinute.text = null
        }
    }

    private fun showCountdownContainer(f: Fixture) {
        // This is negative once kickoff has passed.
        val millisUntilFinished = f.kickOffUTCTimestamp - System.currentTimeMillis()

        // Example: 90,061,000 ms left gives 1 day (86,400,000), then 3,661,000 remains for 1 hour,
        // 61,000 for 1 minute and 1,000 for 1 second.
        daysUntil = millisUntilFinished / (1000 * 60 * 60 * 24)
        hoursUntil = (millisUntilFinished - daysUntil * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
        minutesUntil = (millisUntilFinished - daysUntil * (1000 * 60 * 60 * 24) -
                hoursUntil * (1000 * 60 * 60)) / (1000 * 60)
        secondsUntil = (millisUntilFinished - daysUntil * (1000 * 60 * 60 * 24) -
                hoursUntil * (1000 * 60 * 60) - minutesUntil * (1000 * 60)) / 1000

        // At or after kickoff no timer starts; the row goes straight to the live state and its
        // polling.
        if (millisUntilFinished > 0) {
            binding.countdownContainer.visibility = View.VISIBLE
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(millisUntilFinished, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    daysUntil = millisUntilFinished / (1000 * 60 * 60 * 24)
                    hoursUntil =
                        (millisUntilFinished - daysUntil * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
                    minutesUntil = (millisUntilFinished - daysUntil * (1000 * 60 * 60 * 24) -
                            hoursUntil * (1000 * 60 * 60)) / (1000 * 60)
                    secondsUntil = (millisUntilFinished
                            - daysUntil * (1000 * 60 * 60 * 24) -
                            hoursUntil *
                            (1000 * 60 * 60)
                            - minutesUntil * (1000 * 60)) / 1000

                    // Each part is padded to two digits; a count of days above 99 prints all its
                    // digits.
                    binding.days.text = String.format("%02d", daysUntil)
                    binding.hours.text = String.format("%02d", hoursUntil)
                    binding.minutes.text = String.format("%02d", minutesUntil)
                    binding.seconds.text = String.format("%02d", secondsUntil)
                }

                override fun onFinish() {
                    // The score block is still hidden here; it appears when the first poll
                    // response calls getScores.
                    binding.countdownContainer.visibility = View.GONE
                    showLiveInfo(f)
                }
            }.start()
        } else {
            daysUntil = 0
            hoursUntil = 0
            minutesUntil = 0
            secondsUntil = 0
            binding.countdownContainer.visibility = View.GONE
            showLiveInfo(f)
        }
    }

    internal fun getSingleMatch(f: Fixture, loadScore: Boolean) {
        // If any of these ids is missing, the method returns without a request, so neither the
        // refresh nor the tap does anything.
        if (f.seasonID == null || f.homeOrAway == null || f.homeTeamID == null || f.awayTeamID == null) {
            return
        }
        // Any value other than "Home" selects the away team's id.
        val teamId = if (f.homeOrAway == "Home") f.homeTeamID else f.awayTeamID
        val matchID = f.matchID
        if (matchID != null) {
            val fixture = RetrofitApiManager.gamechangerApi.getFixture(
                GcApiUrls.FIXTURE_SINGLE_URL,
                matchID,
                f.seasonID.toString(),
                teamId)

            // The request runs asynchronously; if getFixture returns null, nothing is sent.
            fixture?.enqueue(object : Callback<SingleFixtureResponse> {

                override fun onResponse(
                    call: Call<SingleFixtureResponse>,
                    response: Response<SingleFixtureResponse>
                ) {
                    Log.d(TAG, "onResponse: ")
                    // Only poll responses are checked: if the row was rebound to another match
                    // meanwhile, the result is dropped. Tap responses always proceed.
                    if (loadScore && binding.fixture?.matchID != f.matchID) return
                    try {
                        val singleFixtureResponse = response.body()
                        val fixture = singleFixtureResponse?.body

                        if (loadScore && fixture != null) {
                            // Replacing the bound fixture lets the layout show the fresh data; the
                            // return skips opening the match centre.
                            binding.fixture = fixture
                            getScores(fixture)
                            return
                        } else {
                            if (fixture != null) {
                                // This flag is copied from the list fixture onto the fetched one
                                // before it is passed on.
                                fixture.forceVideoAudioButtonsToAppear =
                                    f.forceVideoAudioButtonsToAppear
                                val matchCentreActivityClass = MatchCentreActivityPicker
                                    .matchCentreActivityClass

                                val intent = Intent(
                                    binding.root.context as Activity,
                                    matchCentreActivityClass
                                )
                                val bundle = Bundle()
                                // The match-centre activity receives the fetched fixture under the
                                // "FIXTURE_DATA" key.
                                bundle.putSerializable("FIXTURE_DATA", fixture)
                                intent.putExtras(bundle)
                                (binding.root.context as Activity).startActivity(intent)
                            }
                        }
                    } catch (e: JSONException) {
                        // Only JSONException is caught; an empty body just skips both branches.
                        Log.d(TAG, "onResponse: " + e.message)
                    }
                }

                override fun onFailure(call: Call<SingleFixtureResponse>, t: Throwable) {
                    // Failures are only logged; the next poll, if one is running, tries again a
                    // minute later.
                    Log.d(TAG, "onFailure: $t")
                }

            })
        }
    }
}
