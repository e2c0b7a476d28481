/*
 * Feeds a RecyclerView of a team's matches from one ordered list of (view type, payload) pairs,
 * where the payload is a month label, a calendar link or a Fixture. Callers fill the list through
 * the add methods in display order; getItemViewType reads the pair's first value,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the second value
 * back for the holder's bind. The featured next-match row runs a one-second CountDownTimer that
 * re-evaluates its live watch and listen buttons. That timer is cancelled on detach and on
 * recycle, and restarted on reattach. Taps go to the host through OnClickListener, and the
 * StickyHeaderInterface methods let the item decoration pin the nearest month header above the
 * list.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.commons_move_me.StickyHeaderItemDecoration
import io.velbetia.gamechanger.databinding.FixturesHeaderBinding
import io.velbetia.gamechanger.databinding.FixturesItemCalBinding
import io.velbetia.gamechanger.databinding.FixturesItemFixtureBinding
import io.velbetia.gamechanger.databinding.FixturesItemNextMatchBinding
import io.velbetia.gamechanger.databinding.FixturesItemResultBinding
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.helpers.SponsorManager
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.utils.ImageUtil
import io.velbetia.gamechanger.utils.StorageUtil

import java.io.Serializable
import java.util.Locale

/**
 * mContext serves inflation, string and resource lookups and every Glide load; onClickListener
 * receives the taps and match events the rows produce.
 */
class FixturesAdapter(
    private val mContext: Context,
    internal val onClickListener: OnClickListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderItemDecoration.StickyHeaderInterface {

    /**
     * Log tag built from the runtime class name, used by the debug lines in setupScreenActions.
     */
    private val TAG = this::class.java.simpleName

    /**
     * Index equals adapter position; first is one of the TYPE_ constants and second is a String
     * for TYPE_HEADER and TYPE_CALENDAR and a Fixture for the others, which is what the casts in
     * onBindViewHolder and bindHeaderData rely on.
     */
    private var mData: MutableList<Pair<Int, Any>> = arrayListOf()

    /**
     * Callbacks through which rows hand taps, links and match-start events to the host.
     */
    interface OnClickListener {
        fun login()
        fun packages(packagesUrl: String)
        fun matchCentre(f: Fixture)
        fun watch(f: Fixture)
        fun listen(f: Fixture)
        // Can arrive more than once for the same fixture: bind reports it while the match is
        // running, and setupCountdownTimer reports it again when kick-off has passed or the
        // countdown finishes.
        fun matchStarted(f: Fixture)
        fun buy(url: String)
        fun ecalOpen(ecalLink: String)
        fun sponsorClicked(link: String)
    }

    /**
     * Each add appends one row at the end and notifies only that insertion, so rows appear in call
     * order; a month group is built by calling addHeader before the rows that belong under it.
     */
    fun addHeader(month: String) {
        mData.add(Pair(TYPE_HEADER, month))
        notifyItemInserted(mData.size - 1)
    }

    fun addResult(item: Fixture) {
        mData.add(Pair(TYPE_RESULT, item))
        notifyItemInserted(mData.size - 1)
    }

    fun addNextMatch(item: Fixture) {
        mData.add(Pair(TYPE_NEXT, item))
        notifyItemInserted(mData.size - 1)
    }

    fun addFixture(item: Fixture) {
        mData.add(Pair(TYPE_FIXTURE, item))
        notifyItemInserted(mData.size - 1)
    }

    /**
     * The link becomes the row payload and is passed unchanged to ecalOpen when the calendar
     * button is tapped.
     */
    fun addECal(eCalLink: String) {
        mData.add(Pair(TYPE_CALENDAR, eCalLink))
        notifyItemInserted(mData.size - 1)
    }

    inner class CalendarViewHolder(private val binding: FixturesItemCalBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(eCalLink: String) {
            // Rebinding replaces the listener, so a reused holder opens the link of its current
            // row.
            binding.calButton.setOnClickListener {
                onClickListener.ecalOpen(eCalLink)
            }
        }
    }

    /**
     * Binds the featured upcoming or live match and keeps its watch and listen buttons in step
     * with kick-off through a countdown owned by the holder.
     */
    inner class NextViewHolder(private val binding: FixturesItemNextMatchBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Copied from the fixture on each bind; when true the live buttons are considered on any
         * day and are enabled whatever the minute count.
         */
        var forceLiveButtons = false

        /**
         * Time left to kick-off as whole days, hours, minutes and seconds; -1 until the first
         * setupCountdownTimer, 0 once kick-off has passed. The activate methods read hoursUntil
         * and minutesUntil.
         */
        var daysUntil: Long = -1
        var hoursUntil: Long = -1
        var minutesUntil: Long = -1
        var secondsUntil: Long = -1

        /**
         * Null when no countdown is running; onFinish, onViewRecycled and the past-kick-off branch
         * all reset it to null.
         */
        var countDownTimer: CountDownTimer? = null
        /**
         * Set on detach only when a timer existed, so reattaching restarts the countdown only for
         * rows that had one running.
         */
        var timerPaused = false

        init {
            // The countdown stops while the row is off screen and starts again when it returns.
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // adapterPosition can be NO_POSITION while the row is being removed; the safe
                    // cast also skips the restart when the payload at that position is not a
                    // Fixture.
                    val pos = adapterPosition
                    if (timerPaused && pos != RecyclerView.NO_POSITION) {
                        (mData[pos].second as? Fixture)?.let { setupCountdownTimer(it) }
                    }
                    // Cleared in both branches so a reattach never leaves a pending restart
                    // behind.
                    timerPaused = false
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Rows with no running countdown, such as matches already under way, stay
                    // unpaused and are not restarted on reattach.
                    if (countDownTimer != null) {
                        countDownTimer?.cancel()
                        timerPaused = true
                    }
                }
            })
        }

        /**
         * Minutes before kick-off from which the watch button (30) and the listen button (15)
         * become active; compared with minutesUntil only when hoursUntil is 0.
         */
        private val videoEnableButtonMins = 30
        private val audioEnableButtonMins = 15

        @SuppressLint("SetTextI18n")
        fun bind(f: Fixture) {
            // Recomputed from each fixture so a reused holder does not keep the previous match's
            // override.
            forceLiveButtons = f.forceVideoAudioButtonsToAppear ?: false

            setupEcal()

            binding.root.setOnClickListener { onClickListener.matchCentre(f) }
            // A non-empty custom kick-off text wins over the UTC time formatted for the fixture's
            // time zone; the other fixture rows follow the same rule.
            binding.nextMatchDateTime.text =
                if (!f.kickOffTime_Custom.isNullOrEmpty()) f.kickOffTime_Custom else
                    DateUtil.fixtureDateFormatted(
                        f.kickOffUTC,
                        f.kickOffTZ
                    )

            binding.nextMatchLocation.text = f.venue
            // teamData index 0 is the home side and 1 the away side across this adapter; the short
            // name is used unless it is null or empty, in which case the full name is shown.
            binding.nextMatchHomeTeam.text = if (f.teamData?.get(0)?.shortTeamName.isNullOrEmpty()) {
                f.teamData?.get(0)?.teamName
            } else {
                f.teamData?.get(0)?.shortTeamName
            }
            binding.nextMatchAwayTeam.text = if (f.teamData?.get(1)?.shortTeamName.isNullOrEmpty()) {
                f.teamData?.get(1)?.teamName
            } else {
                f.teamData?.get(1)?.shortTeamName
            }

            // Scores are hidden only before the match; any other period, Postponed and Abandoned
            // included, shows them with a fallback of 0.
            binding.nextMatchScoreContainer.visibility = if (f.period == "PreMatch") View.GONE else View.VISIBLE

            if (f.period != "PreMatch") {
                binding.nextMatchHomeScore.text = f.teamData?.get(0)?.score ?: "0"
                binding.nextMatchAwayScore.text = f.teamData?.get(1)?.score ?: "0"
            }

            // Both extra-info views are reset because the holder is reused; the penalty,
            // postponed/abandoned and additional-info steps below then write nextMatchExtraInfo in
            // that order, so the last one that applies wins.
            binding.nextMatchExtraInfo.visibility = View.GONE
            binding.nextMatchExtraInfoReason.visibility = View.GONE

            // Setup Penalty Scores
            val homePenaltiesScore =
                f.teamData?.get(0)?.penaltyShootOutScore
            val awayPenaltiesScore =
                f.teamData?.get(1)?.penaltyShootOutScore

            // Example: home 4, away 5 is not greater, so the text names teamData[1] with 5 then 4,
            // putting the winner's score first; a tie also takes the else branch. toInt throws
            // NumberFormatException on a non-numeric score.
            if (!homePenaltiesScore.isNullOrEmpty() && !awayPenaltiesScore.isNullOrEmpty()) {
                val homePenaltiesScoreInt =
                    if (f.teamData?.get(0)?.penaltyShootOutScore != null) f.teamData?.get(0)?.penaltyShootOutScore?.toInt() else null
                val awayPenaltiesScoreInt =
                    if (f.teamData?.get(1)?.penaltyShootOutScore != null) f.teamData?.get(1)?.penaltyShootOutScore?.toInt() else null

                if (homePenaltiesScoreInt != null && awayPenaltiesScoreInt != null) {
                    binding.nextMatchExtraInfo.visibility = View.VISIBLE

                    if (homePenaltiesScoreInt > awayPenaltiesScoreInt) {
                        binding.nextMatchExtraInfo.text =
                            mContext.getString(
                                R.string.extra_info_penalties,
                                f.teamData?.get(0)?.teamName,
                                homePenaltiesScoreInt,
                                awayPenaltiesScoreInt
                            )
                    } else {
                        binding.nextMatchExtraInfo.text =
                            mContext.getString(
                                R.string.extra_info_penalties,
                                f.teamData?.get(1)?.teamName,
                                awayPenaltiesScoreInt,
                                homePenaltiesScoreInt
                            )
                    }
                }
            }

            // The period in upper case, e.g. Postponed becomes POSTPONED, replaces any penalty
            // line; Locale.ROOT keeps the casing independent of the device language.
            if (f.isFixtureAbandonedOrPostponed()) {
                binding.nextMatchExtraInfo.text = f.period?.uppercase(Locale.ROOT)
                binding.nextMatchExtraInfo.visibility = View.VISIBLE
            }

            // Additional info is applied last and overwrites both the penalty and the
            // postponed/abandoned text.
            if (f.additionalInfo.isNullOrEmpty().not()) {
                binding.nextMatchExtraInfo.visibility = View.VISIBLE
                binding.nextMatchExtraInfo.text = f.additionalInfo
            }

            // Any period not matched below, null included, is treated as in play: LIVE is shown,
            // plus the match minute when the fixture has one.
            binding.nextMatchMinutes.visibility = View.GONE
            when (f.period) {
                "PreMatch" -> binding.nextMatchStatus.visibility = View.GONE
                "Postponed" -> {
                    binding.nextMatchStatus.text = mContext.getString(R.string.postponed)
                    binding.nextMatchStatus.visibility = View.VISIBLE
                }
                "Abandoned" -> {
                    binding.nextMatchStatus.text = mContext.getString(R.string.abandoned)
                    binding.nextMatchStatus.visibility = View.VISIBLE
                }
                "FullTime" -> {
                    binding.nextMatchStatus.text = mContext.getString(R.string.full_time)
                    binding.nextMatchStatus.visibility = View.VISIBLE
                }
                else -> {
                    binding.nextMatchStatus.text = mContext.getString(R.string.live_caps)
                    binding.nextMatchStatus.visibility = View.VISIBLE

                    if (f.matchMinute.isNullOrEmpty().not()) {
                        binding.nextMatchMinutes.text =
                            mContext.getString(R.string.match_mins, f.matchMinute)
                        binding.nextMatchMinutes.visibility = View.VISIBLE
                    }
                }
            }

            // Prefers the white pill from competitionIcons, then the custom competition image key;
            // with neither, this step loads nothing.
            val logoUrl: String? =
                if (f.competitionIcons != null) GcApiUrls.IMAGE_HANDLER_URL + f.competitionIcons?.pillWhiteColour else
                    if (f.competitionImage_Custom != null) GcApiUrls.IMAGE_HANDLER_URL + f.competitionImage_Custom?.key else {
                        null
                    }

            if (logoUrl.isNullOrEmpty().not()) {
                Glide.with(mContext).load(logoUrl).into(binding.nextMatchCompetitionLogo)
            }

            // Loaded after the URL above into the same view, with .png appended to the key, so
            // Glide's later request for that view replaces the earlier one.
            if (f.competitionIconCustom != null) {
                Glide.with(mContext).load(GcApiUrls.IMAGE_HANDLER_URL + f.competitionIconCustom + ".png")
                    .fitCenter().into(binding.nextMatchCompetitionLogo)
            }

            // Resource flag passed to ImageUtil.getTeamCrestUri for both crests, with team index 0
            // for home and 1 for away.
            val showAbbreviationCrest = mContext.resources.getBoolean(R.bool.match_list_use_alt_crest)

            Glide.with(mContext)
                .load(ImageUtil.getTeamCrestUri(mContext, f, 0, showAbbreviationCrest))
                .into(binding.nextMatchHomeCrest)

            Glide.with(mContext)
                .load(ImageUtil.getTeamCrestUri(mContext, f, 1, showAbbreviationCrest))
                .into(binding.nextMatchAwayCrest)

            // Reported on every bind while the match is running; the countdown setup at the end of
            // bind may report it again.
            if (f.getHasMatchStarted()) {
                onClickListener.matchStarted(f)
            }

            // With the resource flag off the background view is hidden, so setFixtureBackground
            // only runs when the image will be visible.
            val showBackgroundImage =
                mContext.resources.getBoolean(R.bool.featured_match_show_background_image)
            binding.featuredMatchBackgroundImage.visibility =
                if (showBackgroundImage) View.VISIBLE else View.GONE

            if (showBackgroundImage) {
                f.setFixtureBackground(mContext, binding.featuredMatchBackgroundImage, null)
            }

            // Sponsors
            SponsorManager.getInstance(mContext)
                .getSponsorLocation("fixturesPage_FirstTeam_App")?.let { sponsorLocation ->

                    if (sponsorLocation.active?.toInt() == 1 && sponsorLocation.sponsors.isNullOrEmpty()
                            .not() && sponsorLocation.sponsors.isNullOrEmpty().not()
                    ) {

                        // Only the first sponsor of the fixturesPage_FirstTeam_App location is
                        // shown, and only when that location is active (1) and has sponsors.
                        val sponsor = sponsorLocation.sponsors[0]

                        binding.sponsorContainer.visibility = View.VISIBLE

                        if (sponsorLocation.sponsors[0].supportingText.isNullOrEmpty()
                                .not()
                        ) {
                            binding.sponsorSupportingText.text = sponsor.supportingText
                        }

                        if (sponsor.imageKey.isNullOrEmpty().not()) {
                            Glide.with(mContext)
                                .load(GcApiUrls.IMAGE_HANDLER_URL + sponsor.imageKey).fitCenter()
                                .into(binding.sponsorLogo)
                        }

                        if (sponsor.link.isNullOrEmpty()
                                .not()
                        ) {
                            // The sponsor's link is captured at bind time and handed to
                            // sponsorClicked on tap.
                            binding.sponsorLogo.setOnClickListener { onClickListener.sponsorClicked(sponsor.link) }
                        }
                    }
                }

            // The countdown runs first because setupScreenActions reads hoursUntil and
            // minutesUntil to decide which live buttons are enabled.
            setupCountdownTimer(f)
            setupScreenActions(f)
        }

        /**
         * Shows the calendar button only when the stored config has a non-empty ecalLink; the link
         * is read from that config again when tapped.
         */
        private fun setupEcal() {
            StorageUtil.getInstance(mContext).getConfig()?.let { config ->
                if (config.sport?.sportConfig?.ecalLink.isNullOrEmpty().not()) {
                    binding.nextMatchEcalContainer.visibility = View.VISIBLE
                    binding.nextMatchEcalButton.setOnClickListener {
                        config.sport?.sportConfig?.ecalLink?.let { link ->
                            onClickListener.ecalOpen(link)
                        }
                    }
                }
            }
        }

        /**
         * Resets the action area to a baseline with every container hidden on each call, then
         * decides what to show. It runs on bind and on every countdown tick, so before kick-off it
         * runs once a second.
         */
        private fun setupScreenActions(f: Fixture) {
            binding.nextMatchSubscriberActions.visibility = View.VISIBLE
            binding.nextMatchPackagesContainer.visibility = View.GONE
            binding.nextMatchListenLiveContainer.visibility = View.GONE
            binding.nextMatchWatchLiveContainer.visibility = View.GONE
            binding.nextMatchSubscriberActionsSplitter.visibility = View.GONE

            binding.nextMatchMatchCentreButton.setOnClickListener {
                onClickListener.matchCentre(f)
            }

            // Example: a FullTime fixture that kicked off yesterday returns here, leaving only the
            // baseline with the match-centre listener set.
            if (f.period == "FullTime" && DateUtil.matchIsToday(f.kickOffUTC).not()) {
                return
            }

            Log.d(TAG, "setScreenActions: 1")

            binding.nextMatchMatchCentreButton.visibility =
                if (f.shouldHideMatchCentre) View.GONE else View.VISIBLE

            // Live buttons are considered on match day unless the match is Postponed or Abandoned,
            // or whenever forceLiveButtons is set; otherwise the whole action bar is hidden. A
            // user who is not logged in keeps the baseline.
            if ((DateUtil.matchIsToday(f.kickOffUTC) && f.period != "Postponed" && f.period != "Abandoned") || forceLiveButtons) {
                Log.d(TAG, "setScreenActions: 2")
                if (LoginManager.getAuthMethod(mContext).isUserLoggedIn()) {
                    // Video entitlement takes priority and brings the listen button with it;
                    // audio-only users get the listen button alone.
                    if (LoginManager.getAuthMethod(mContext).userHasVideoEntitlements) {
                        activateLiveVideoAndAudio(f)
                    } else if (LoginManager.getAuthMethod(
                            mContext
                        ).userHasAudioEntitlements
                    ) {
                        activateLiveAudio(f)
                    } else {
                        showPackages()
                    }
                }
            } else {
                Log.d(TAG, "setScreenActions: 3")
                Log.d(TAG, "NO MATCH DAY!")
                binding.nextMatchSubscriberActions.visibility = View.GONE
            }
        }

        /**
         * Splits the time to kick-off into days, hours, minutes and seconds, then either starts a
         * one-second CountDownTimer or, when kick-off is not in the future, zeroes the parts and
         * reports the match as started.
         */
        private fun setupCountdownTimer(f: Fixture) {
            timerPaused = false
            val kickOffCalendar = f.kickOffUTCTimestamp
            val nowCalendar = System.currentTimeMillis()

            // Example: 90,061,000 ms to go gives 1 day, leaving 3,661,000 ms, which gives 1 hour,
            // then 1 minute and 1 second.
            val diffMillis = kickOffCalendar - nowCalendar
            daysUntil = diffMillis / (1000 * 60 * 60 * 24)
            val afterDaysMillis = diffMillis - (daysUntil * 1000 * 60 * 60 * 24)
            hoursUntil = afterDaysMillis / (1000 * 60 * 60)
            val afterHoursMillis = afterDaysMillis - (hoursUntil * 1000 * 60 * 60)
            minutesUntil = afterHoursMillis / (1000 * 60)
            secondsUntil = (afterHoursMillis - (minutesUntil * 1000 * 60)) / 1000

            if (diffMillis > 0) {
                // Cancelling the previous timer before replacing it keeps a single ticking timer
                // per holder when bind runs again on a reused row.
                if (countDownTimer != null) {
                    countDownTimer?.cancel()
                }

                countDownTimer = object : CountDownTimer(diffMillis, 1000) {
                    // Each tick recomputes the parts with modulo: 3,661,000 ms left gives 0 days,
                    // 1 hour, 1 minute and 1 second. It then reruns setupScreenActions so the
                    // buttons unlock once their minute threshold is reached.
                    override fun onTick(millisUntilFinished: Long) {
                        daysUntil = millisUntilFinished / (1000 * 60 * 60 * 24)
                        hoursUntil = (millisUntilFinished / (1000 * 60 * 60)) % 24
                        minutesUntil = (millisUntilFinished / (1000 * 60)) % 60
                        secondsUntil = (millisUntilFinished / 1000) % 60
                        setupScreenActions(f)
                    }

                    // Clearing the reference means a later detach does not mark the row paused, so
                    // it is not restarted on reattach.
                    override fun onFinish() {
                        countDownTimer = null
                        onClickListener.matchStarted(f)
                    }
                }.start()
            } else {
                // Kick-off at or before now: the split above gives zero or negative parts, e.g.
                // 5,000 ms past kick-off yields -5 seconds, so all four are forced to 0.
                countDownTimer?.cancel()
                countDownTimer = null
                daysUntil = 0
                hoursUntil = 0
                minutesUntil = 0
                secondsUntil = 0
                onClickListener.matchStarted(f)
            }
        }

        private fun showPackages() {
            mContext.resources.getBoolean(R.bool.match_centre_show_packages)
        }

        /**
         * Shows the watch and listen containers with the splitter. Each button is enabled inside
         * its minute window, once the period has left PreMatch, or when forced; otherwise it is
         * dimmed to 0.3 alpha and a tap shows a not-yet-live toast instead of calling the
         * listener.
         */
        private fun activateLiveVideoAndAudio(f: Fixture) {
            binding.nextMatchSubscriberActions.visibility = View.VISIBLE

            binding.nextMatchSubscriberActionsSplitter.visibility = View.VISIBLE
            binding.nextMatchWatchLiveContainer.visibility = View.VISIBLE
            binding.nextMatchListenLiveContainer.visibility = View.VISIBLE

            // Example: 0 hours and 20 minutes left enables watch (20 is at most 30) but leaves
            // listen dimmed (20 is over 15).
            if ((hoursUntil == 0L && minutesUntil <= videoEnableButtonMins) || (f.period != "PreMatch") || forceLiveButtons) {
                binding.nextMatchWatchLive.isEnabled = true
                binding.nextMatchWatchLive.alpha = 1.0f
                binding.nextMatchWatchLive.setOnClickListener { onClickListener.watch(f) }
            } else {
                binding.nextMatchWatchLive.alpha = 0.3f
                binding.nextMatchWatchLive.setOnClickListener {
                    Toast.makeText(
                        mContext,
                        mContext.getString(R.string.stream_not_yet_live_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            if ((hoursUntil == 0L && minutesUntil <= audioEnableButtonMins) || (f.period != "PreMatch") || forceLiveButtons) {
                binding.nextMatchListenLive.isEnabled = true
                binding.nextMatchListenLive.alpha = 1.0f
                binding.nextMatchListenLive.setOnClickListener { onClickListener.listen(f) }
            } else {
                binding.nextMatchListenLive.alpha = 0.3f
                binding.nextMatchListenLive.setOnClickListener {
                    Toast.makeText(
                        mContext,
                        mContext.getString(R.string.stream_not_yet_live_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        /**
         * Audio-only variant: the listen tap skips onClickListener.listen and broadcasts
         * MESSAGE_LIVE_AUDIO_PLAYER through LocalBroadcastManager with the fixture under
         * FIXTURE_DATA, so only a receiver registered for that action responds.
         */
        private fun activateLiveAudio(f: Fixture) {
            binding.nextMatchSubscriberActions.visibility = View.VISIBLE

            binding.nextMatchWatchLiveContainer.visibility = View.GONE
            binding.nextMatchSubscriberActionsSplitter.visibility = View.GONE
            binding.nextMatchListenLiveContainer.visibility = View.VISIBLE

            if ((hoursUntil == 0L && minutesUntil <= audioEnableButtonMins) || (f.period != "PreMatch") || forceLiveButtons) {
                binding.nextMatchListenLive.isEnabled = true
                binding.nextMatchListenLive.alpha = 1.0f
                binding.nextMatchListenLive.setOnClickListener {
                    val intent = Intent("MESSAGE_LIVE_AUDIO_PLAYER")
                    intent.putExtra("FIXTURE_DATA", f as Serializable)
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
                }
            } else {
                binding.nextMatchListenLive.alpha = 0.3f
                binding.nextMatchListenLive.setOnClickListener {
                    Toast.makeText(
                        mContext,
                        mContext.getString(R.string.stream_not_yet_live_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Binds an upcoming fixture row that shows just the opponent's name and crest, picked from the
     * side opposite to homeOrAway.
     */
    inner class FixtureViewHolder(private val binding: FixturesItemFixtureBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(f: Fixture) {
            binding.root.setOnClickListener { onClickListener.matchCentre(f) }
            // Background and both status texts are reset first, so a reused row drops the
            // postponed colour and text of its previous fixture.
            binding.fixtureItemContainer.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.fixture_background_color
                )
            )
            binding.fixtureItemPostponed.text = ""
            binding.fixtureItemPostponedReason.text = ""

            // Postponed and Abandoned rows show the period text, then the postponed reason if
            // present, otherwise the abandoned reason, both through the postponed_reason string,
            // on the postponed background colour.
            when (f.period) {
                "Postponed" -> {
                    binding.fixtureItemPostponed.text = f.period
                    if (f.postponedReason.isNullOrEmpty().not()) {
                        binding.fixtureItemPostponedReason.text =
                            mContext.getString(R.string.postponed_reason, f.postponedReason)
                    } else if (f.abandonedReason.isNullOrEmpty().not()) {
                        binding.fixtureItemPostponedReason.text =
                            mContext.getString(R.string.postponed_reason, f.abandonedReason)
                    }

                    binding.fixtureItemContainer.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.fixture_postponed_background_color
                        )
                    )
                }
                "Abandoned" -> {
                    binding.fixtureItemPostponed.text = f.period
                    if (f.postponedReason.isNullOrEmpty().not()) {
                        binding.fixtureItemPostponedReason.text =
                            mContext.getString(R.string.postponed_reason, f.postponedReason)
                    } else if (f.abandonedReason.isNullOrEmpty().not()) {
                        binding.fixtureItemPostponedReason.text =
                            mContext.getString(R.string.postponed_reason, f.abandonedReason)
                    }

                    binding.fixtureItemContainer.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.fixture_postponed_background_color
                        )
                    )
                }
            }

            // Additional info replaces the status label with the info string and the reason line
            // with the info itself, whatever the period set above.
            if (f.additionalInfo.isNullOrEmpty().not()) {
                binding.fixtureItemPostponed.text = mContext.getString(R.string.info)
                binding.fixtureItemPostponedReason.text = f.additionalInfo
            }

            binding.fixtureItemDateTime.text =
                if (!f.kickOffTime_Custom.isNullOrEmpty()) f.kickOffTime_Custom else
                    DateUtil.fixtureDateFormatted(
                        f.kickOffUTC,
                        f.kickOffTZ
                    )

            binding.fixtureItemHomeAway.text = f.venue

            // Uses the full-colour pill rather than the white one of the featured row; with no
            // icon the view is cleared so a reused row loses the old logo.
            val logoUrl: String? =
                if (f.competitionIcons != null) GcApiUrls.IMAGE_HANDLER_URL + f.competitionIcons?.pillFullColour else
                    if (f.competitionImage_Custom != null) GcApiUrls.IMAGE_HANDLER_URL + f.competitionImage_Custom?.key else {
                        null
                    }

            if (logoUrl != null) {
                Glide.with(mContext).load(logoUrl).into(binding.fixtureItemCompetitionLogo)
            } else {
                Glide.with(mContext).clear(binding.fixtureItemCompetitionLogo)
            }

            val homeShortName = f.teamData?.get(0)?.shortTeamName
            val homeFullName = f.teamData?.get(0)?.teamName

            val awayShortName = f.teamData?.get(1)?.shortTeamName
            val awayFullName = f.teamData?.get(1)?.teamName

            val homeName = if (homeShortName.isNullOrEmpty()) homeFullName else homeShortName
            val awayName = if (awayShortName.isNullOrEmpty()) awayFullName else awayShortName

            val showAbbreviationCrest = mContext.resources.getBoolean(R.bool.match_list_use_alt_crest)

            // Only the exact value Away shows the home side (index 0) as the opponent; Home, null,
            // empty or any other value shows the away side (index 1).
            if (f.homeOrAway.isNullOrEmpty().not() && f.homeOrAway == "Away") {
                binding.fixtureItemOpponentTeam.text = homeName

                Glide.with(mContext)
                    .load(ImageUtil.getTeamCrestUri(mContext, f, 0, showAbbreviationCrest))
                    .into(binding.fixtureItemOpponentCrest)
            } else {
                binding.fixtureItemOpponentTeam.text = awayName

                Glide.with(mContext)
                    .load(ImageUtil.getTeamCrestUri(mContext, f, 1, showAbbreviationCrest))
                    .into(binding.fixtureItemOpponentCrest)
            }
        }
    }

    /**
     * Binds a finished match with both teams, scores, crests and any penalty shoot-out result.
     */
    inner class ResultViewHolder(private val binding: FixturesItemResultBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(f: Fixture) {
            binding.root.setOnClickListener { onClickListener.matchCentre(f) }
            binding.resultItemDateTime.text =
                if (!f.kickOffTime_Custom.isNullOrEmpty()) f.kickOffTime_Custom else
                    DateUtil.fixtureDateFormatted(
                        f.kickOffUTC,
                        f.kickOffTZ
                    )

            // Info text falls back to empty when absent, and the view is hidden in that case.
            binding.resultItemInfo.text = f.additionalInfo ?: ""
            binding.resultItemInfo.visibility = if (f.additionalInfo.isNullOrEmpty()) View.GONE else View.VISIBLE

            binding.resultItemInfoReason.visibility = View.GONE

            val homeShortName = f.teamData?.get(0)?.shortTeamName
            val homeFullName = f.teamData?.get(0)?.teamName

            val awayShortName = f.teamData?.get(1)?.shortTeamName
            val awayFullName = f.teamData?.get(1)?.teamName

            val homeName = if (homeShortName.isNullOrEmpty()) homeFullName else homeShortName
            val awayName = if (awayShortName.isNullOrEmpty()) awayFullName else awayShortName

            binding.resultItemHomeTeam.text = homeName
            binding.resultItemAwayTeam.text = awayName
            // Scores are shown as delivered and may be null, unlike the featured row, which falls
            // back to 0.
            binding.resultItemHomeScore.text = f.teamData?.get(0)?.score
            binding.resultItemAwayScore.text = f.teamData?.get(1)?.score

            // Home puts index 0 in the team colour and index 1 in the opponent colour; any other
            // non-null value reverses them. With homeOrAway null no colour is set here.
            if (f.homeOrAway != null) {
                val ht = ContextCompat.getColor(mContext, R.color.fixture_item_team_text_color)
                val opp = ContextCompat.getColor(
                    mContext,
                    R.color.fixture_item_opponent_text_color
                )

                binding.resultItemHomeTeam.setTextColor(if (f.homeOrAway == "Home") ht else opp)
                binding.resultItemAwayTeam.setTextColor(if (f.homeOrAway == "Home") opp else ht)

                binding.resultItemHomeScore.setTextColor(if (f.homeOrAway == "Home") ht else opp)
                binding.resultItemAwayScore.setTextColor(if (f.homeOrAway == "Home") opp else ht)
            }

            val logoUrl: String? =
                if (f.competitionIcons != null) GcApiUrls.IMAGE_HANDLER_URL + f.competitionIcons?.pillFullColour else
                    if (f.competitionImage_Custom != null) GcApiUrls.IMAGE_HANDLER_URL + f.competitionImage_Custom?.key else {
                        null
                    }

            if (logoUrl.isNullOrEmpty().not()) {
                Glide.with(mContext).load(logoUrl).into(binding.resultItemCompetitionLogo)
            } else {
                Glide.with(mContext).clear(binding.resultItemCompetitionLogo)
            }

            val showAbbreviationCrest = mContext.resources.getBoolean(R.bool.match_list_use_alt_crest)

            Glide.with(mContext)
                .load(ImageUtil.getTeamCrestUri(mContext, f, 0, showAbbreviationCrest))
                .into(binding.resultItemHomeCrest)

            Glide.with(mContext)
                .load(ImageUtil.getTeamCrestUri(mContext, f, 1, showAbbreviationCrest))
                .into(binding.resultItemAwayCrest)

            // Extra Info/Reason
            binding.resultItemExtraInfo.visibility = View.GONE

            // Setup Penalty Scores
            val homePenaltiesScore =
                f.teamData?.get(0)?.penaltyShootOutScore
            val awayPenaltiesScore =
                f.teamData?.get(1)?.penaltyShootOutScore

            // Same rule as the featured row: the side with the higher shoot-out score is named
            // with its score first, and a tie names the away team.
            if (!homePenaltiesScore.isNullOrEmpty() && !awayPenaltiesScore.isNullOrEmpty()) {
                val homePenaltiesScoreInt =
                    if (f.teamData?.get(0)?.penaltyShootOutScore != null) f.teamData?.get(0)?.penaltyShootOutScore?.toInt() else null
                val awayPenaltiesScoreInt =
                    if (f.teamData?.get(1)?.penaltyShootOutScore != null) f.teamData?.get(1)?.penaltyShootOutScore?.toInt() else null

                if (homePenaltiesScoreInt != null && awayPenaltiesScoreInt != null) {
                    binding.resultItemExtraInfo.visibility = View.VISIBLE

                    if (homePenaltiesScoreInt > awayPenaltiesScoreInt) {
                        binding.resultItemExtraInfo.text =
                            mContext.getString(
                                R.string.extra_info_penalties,
                                f.teamData?.get(0)?.teamName,
                                homePenaltiesScoreInt,
                                awayPenaltiesScoreInt
                            )
                    } else {
                        binding.resultItemExtraInfo.text =
                            mContext.getString(
                                R.string.extra_info_penalties,
                                f.teamData?.get(1)?.teamName,
                                awayPenaltiesScoreInt,
                                homePenaltiesScoreInt
                            )
                    }
                }
            }
        }
    }

    /**
     * Nested rather than inner, so it holds no adapter reference; it only sets the month label.
     */
    class HeaderViewHolder(private val binding: FixturesHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(month: String) {
            binding.fixtureHeaderTitle.text = month
        }
    }

    /**
     * Stored as the first element of each mData pair and returned as the view type by
     * getItemViewType.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_RESULT = 1
        const val TYPE_NEXT = 2
        const val TYPE_FIXTURE = 3
        const val TYPE_CALENDAR = 4
    }

    /**
     * Any unmatched view type falls through to the fixture layout, which is how TYPE_FIXTURE is
     * handled. Layouts are inflated against the parent without attaching, as RecyclerView
     * requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val binding =
                    FixturesHeaderBinding.inflate(LayoutInflater.from(mContext), parent, false)
                HeaderViewHolder(binding)
            }
            TYPE_CALENDAR -> {
                val binding =
                    FixturesItemCalBinding.inflate(LayoutInflater.from(mContext), parent, false)
                CalendarViewHolder(binding)
            }
            TYPE_RESULT -> {
                val binding =
                    FixturesItemResultBinding.inflate(LayoutInflater.from(mContext), parent, false)
                ResultViewHolder(binding)
            }
            TYPE_NEXT -> {
                val binding =
                    FixturesItemNextMatchBinding.inflate(LayoutInflater.from(mContext), parent, false)
                NextViewHolder(binding)
            }
            else -> {
                val binding =
                    FixturesItemFixtureBinding.inflate(LayoutInflater.from(mContext), parent, false)
                FixtureViewHolder(binding)
            }
        }

    }

    /**
     * The holder's view type came from getItemViewType for this same position, so both the holder
     * cast and the payload cast hold as long as each pair in mData keeps its type and payload
     * matched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_HEADER -> {
                val vh = holder as HeaderViewHolder
                vh.bind(mData[position].second as String)
            }
            TYPE_CALENDAR -> {
                val vh = holder as CalendarViewHolder
                vh.bind(mData[position].second as String)
            }
            TYPE_RESULT -> {
                val vh = holder as ResultViewHolder
                vh.bind(mData[position].second as Fixture)
            }
            TYPE_NEXT -> {
                val vh = holder as NextViewHolder
                vh.bind(mData[position].second as Fixture)
            }
            TYPE_FIXTURE -> {
                val vh = holder as FixtureViewHolder
                vh.bind(mData[position].second as Fixture)
            }
        }
    }

    override fun getItemCount(): Int = mData.size

    /**
     * Stops the featured row's countdown when its holder returns to the pool, so ticks no longer
     * rerun setupScreenActions on a row that is no longer shown.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NextViewHolder) {
            holder.countDownTimer?.cancel()
            holder.countDownTimer = null
        }
    }

    override fun getItemViewType(position: Int): Int {
        return mData[position].first
    }

    //Header Implementation

    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // Walks back from the item itself to the nearest header. Example: with headers at 0 and 5,
        // item 7 checks 7, 6 and 5 and returns 5; if the walk passes 0 without a header it returns
        // 0.
        var position = itemPosition
        do {
            if (isHeader(position)) {
                return position
            }
            position--
        } while (position >= 0)
        return 0
    }

    /**
     * Fills the pinned header view that the decoration inflates from getHeaderLayout, finding the
     * title by id and reading the month label stored at headerPosition.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        val tv = header?.findViewById<TextView>(R.id.fixture_header_title)
        tv?.text = mData[headerPosition].second as String
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside mData.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return mData[itemPosition].first == TYPE_HEADER
    }

    /**
     * Every header uses fixtures_header, the same layout HeaderViewHolder is inflated from through
     * FixturesHeaderBinding.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.fixtures_header
    }
}
