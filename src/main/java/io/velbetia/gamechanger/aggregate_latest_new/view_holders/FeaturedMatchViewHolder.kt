/*
 * Binds one featured fixture to a card layout. The card shows either the score or a kickoff
 * countdown, a status label, crests and a background. It also shows a set of action buttons chosen
 * from the match period, the date, the login state and the user's entitlements. bind fills the
 * text and images, calls showCountdownContainer for PreMatch fixtures, and then calls
 * setScreenActions, which picks the buttons and hands entitled users on to
 * activateLiveVideoAndAudio or activateLiveAudio. The four countdown fields are shared state:
 * showCountdownContainer writes them before setScreenActions reads them, so that order inside bind
 * matters. Clicks and match-start notices go out through the AggregatedListener, except live audio
 * for audio-only users, which goes out as a local broadcast.
 */
package io.velbetia.gamechanger.aggregate_latest_new.view_holders

import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.aggregate_latest_new.AggregatedListener
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.databinding.AggregatedFeaturedMatchBinding
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.utils.DateUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.io.Serializable
import java.util.Locale

/**
 * Each holder owns at most one live CountDownTimer, so a rebind cancels the old timer before a new
 * one may start. The binding and listener stay fixed for the holder's life.
 */
class FeaturedMatchViewHolder(
    private val binding: AggregatedFeaturedMatchBinding,
    private val mCallback: AggregatedListener
) :
    AggregatedItemViewHolder(binding.root) {

    /**
     * The timer now updating this card's countdown, or null if none has been made. It is cancelled
     * before it is replaced, and on any bind of a fixture that is not PreMatch.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Time to kickoff, split into whole units. bind sets all four to -1, showCountdownContainer
     * overwrites them for PreMatch fixtures (all 0 once kickoff has passed), and onTick rewrites
     * them every second.
     */
    var daysUntil = 0L
    var hoursUntil = 0L
    var minutesUntil = 0L
    var secondsUntil = 0L
    /**
     * Copied from the fixture on each bind. When true, the live buttons are shown and enabled
     * whatever the date, period or countdown.
     */
    var forceLiveButtons = false

    override fun bind(item: Any) {

        Log.d("AGG_FEAT", "bind")

        // A null item gives a null fixture: the card click then does nothing and the whole fixture
        // block below is skipped, so the views keep their earlier content. A non-null item of
        // another type makes this cast throw.
        val fixture = item as Fixture?

        forceLiveButtons = fixture?.forceVideoAudioButtonsToAppear == true

        //reset the counts
        daysUntil = -1
        // Set to -1 rather than 0 so that, for a fixture that is not PreMatch, the hour and minute
        // tests in the live-button windows stay false; those buttons are then unlocked by the
        // period test instead.
        hoursUntil = -1
        minutesUntil = -1
        secondsUntil = -1

        //main click
        binding.root.setOnClickListener {
            fixture?.let {
                // The whole card opens the match centre for this fixture; the match centre button
                // wired in setScreenActions does the same.
                mCallback.FeaturedMatchCentre(it)
            }
        }

        fixture?.apply {
            //set the text values
            binding.featuredMatchDate.text =
                DateUtil.formatFixtureDate(kickOffUTC, kickOffTZ, "HH:mm, EEE dd MMM")
            binding.featuredMatchLocation.text = venue
            // teamData index 0 is treated as the home side and index 1 as the away side everywhere
            // in this class.
            binding.featuredMatchHomeTeam.text = teamData?.get(0)?.shortTeamName
            binding.featuredMatchAwayTeam.text = teamData?.get(1)?.shortTeamName

            Log.d("AGG_FEAT", "PERIOD: $period")

            //hide prematch
            if (period != "PreMatch") {
                // Stops any countdown left from an earlier PreMatch bind of this holder; otherwise
                // its onTick would keep writing into the hidden countdown views.
                countDownTimer?.cancel()
                binding.featuredMatchCountdownContainer.visibility = View.GONE
                binding.featuredMatchScoreContainer.visibility = View.VISIBLE
                // Scores come straight from teamData for every period except PreMatch, including
                // FullTime, Postponed and Abandoned.
                binding.featuredMatchHomeScore.text = teamData?.get(0)?.score
                binding.featuredMatchAwayScore.text = teamData?.get(1)?.score
            } else {
                binding.featuredMatchScoreContainer.visibility = View.GONE
                // Fills the four countdown fields before setScreenActions runs further down. It
                // may also report the match as started if kickoff time has already passed.
                showCountdownContainer(this)
            }

            // hide extra info unless we have penalty data or we have abandoned the game
            binding.featuredMatchExtraInfo.visibility = View.GONE

            // Check for matches which ended in penalties
            val homeTeamPenaltiesScore = teamData?.get(0)?.penaltyShootOutScore
            val awayTeamPenaltiesScore = teamData?.get(1)?.penaltyShootOutScore

            // Penalty text is built only when both sides have a shoot-out score. The higher side
            // is named and its score printed first, e.g. home 4, away 3 gives "<home> win 4-3 on
            // penalties".
            if (homeTeamPenaltiesScore != null && awayTeamPenaltiesScore != null) {
                val homeTeamPenaltyScore = homeTeamPenaltiesScore.toInt()
                val awayTeamPenaltyScore = awayTeamPenaltiesScore.toInt()

                if (homeTeamPenaltyScore > awayTeamPenaltyScore) {
                    binding.featuredMatchExtraInfo.text =
                        "${teamData?.get(0)?.shortTeamName} win $homeTeamPenaltyScore-$awayTeamPenaltyScore on penalties"
                } else {
                    binding.featuredMatchExtraInfo.text =
                        "${teamData?.get(1)?.shortTeamName} win $awayTeamPenaltyScore-$homeTeamPenaltyScore on penalties"
                }

                binding.featuredMatchExtraInfo.visibility = View.VISIBLE
            }

            // if the game was abandoned let the user know
            if (period == "Abandoned" || period == "Postponed") {

                // This label is written by three checks in turn, so the later one wins:
                // additionalInfo replaces the Abandoned or Postponed text, which in turn replaces
                // the penalty text.
                binding.featuredMatchExtraInfo.text = period?.uppercase(Locale.getDefault())
                binding.featuredMatchExtraInfo.visibility = View.VISIBLE
            }

            // if the game has some additional info then show that here
            additionalInfo?.let {
                binding.featuredMatchExtraInfo.visibility = View.VISIBLE
                binding.featuredMatchExtraInfo.text = additionalInfo
            }

            //set the competition
            competitionIcons?.let {
                val context = binding.root.context
                val useWhite =
                    context.resources.getBoolean(R.bool.use_white_comp_logo_in_featured_match)
                // With use_white_comp_logo_in_featured_match on, the white pill icon is preferred.
                // With the flag off or no white icon, the full-colour pill is used if present;
                // otherwise the crest view is left as it was.
                if (useWhite && competitionIcons?.pillWhiteColour != null) {
                    Glide.with(binding.root.context)
                        .load(GcApiUrls.IMAGE_HANDLER_URL + competitionIcons?.pillWhiteColour).fitCenter()
                        .into(binding.featuredMatchCompetitionCrest)
                } else if (competitionIcons?.pillFullColour != null) {
                    Glide.with(binding.root.context)
                        .load(GcApiUrls.IMAGE_HANDLER_URL + competitionIcons?.pillFullColour).fitCenter()
                        .into(binding.featuredMatchCompetitionCrest)
                }

            }

            // Loaded after the pill icons, so when present this custom icon, with .png appended,
            // replaces the request just made for the same view, as Glide keeps only the latest
            // load per target.
            if (competitionIconCustom != null) {
                Glide.with(binding.root.context)
                    .load(GcApiUrls.IMAGE_HANDLER_URL + competitionIconCustom + ".png").fitCenter()
                    .into(binding.featuredMatchCompetitionCrest)
            }

            //set the home crest
            teamData?.get(0)?.teamCrest?.let {
                // Crest paths are appended to IMAGE_HANDLER_URL as given. The custom crests below
                // are requested later and get .png appended.
                Glide.with(binding.root.context).load(GcApiUrls.IMAGE_HANDLER_URL + it).fitCenter()
                    .into(binding.featuredMatchHomeCrest)
            }

            //set the away crest
            teamData?.get(1)?.teamCrest?.let {
                Glide.with(binding.root.context).load(GcApiUrls.IMAGE_HANDLER_URL + it).fitCenter()
                    .into(binding.featuredMatchAwayCrest)
            }

            //set the home crest
            teamData?.get(0)?.teamCrestCustom?.let {
                // Requested after the standard crest, so a custom crest takes its place on the
                // same view when both exist.
                Glide.with(binding.root.context).load(GcApiUrls.IMAGE_HANDLER_URL + it + ".png")
                    .fitCenter().into(binding.featuredMatchHomeCrest)
            }

            //set the away crest
            teamData?.get(1)?.teamCrestCustom?.let {
                Glide.with(binding.root.context).load(GcApiUrls.IMAGE_HANDLER_URL + it + ".png")
                    .fitCenter().into(binding.featuredMatchAwayCrest)
            }


            // Any period other than these four is treated as in play and reported as started. A
            // PreMatch fixture whose kickoff has passed is reported from showCountdownContainer
            // instead, so one bind reports at most once.
            if (period != "PreMatch" && period != "FullTime" && period != "Postponed" && period != "Abandoned") {
                mCallback.FeaturedMatchStarted(this)
            }

            // When this flag is off, the image view is hidden, so an image set by an earlier bind
            // does not remain on screen.
            val showBackgroundImage = binding.root.context.resources.getBoolean(R.bool.featured_match_show_background_image)

            // show the background image
            if(showBackgroundImage) {
                binding.featuredMatchBackgroundImage.visibility = View.VISIBLE
                // Any value other than Home, including null, uses the away background.
                if (homeOrAway == "Home") {
                    binding.featuredMatchBackgroundImage.setImageDrawable(
                        binding.root.context.getDrawable(
                            R.mipmap.match_centre_background_home
                        )
                    )
                } else {
                    binding.featuredMatchBackgroundImage.setImageDrawable(
                        binding.root.context.getDrawable(
                            R.mipmap.match_centre_background_away
                        )
                    )
                }
            } else {
                binding.featuredMatchBackgroundImage.visibility = View.GONE
            }

            // set the status label
            binding.featuredMatchMinutes.visibility = View.GONE
            // Unknown periods fall into the else branch and are labelled LIVE, with the minute
            // shown as e.g. "67' MINS" when matchMinute is set.
            when (period) {
                "PreMatch"   -> {
                    binding.featuredMatchStatus.visibility = View.GONE
                }
                "Postponed"  -> {
                    binding.featuredMatchStatus.text = "POSTPONED"
                    binding.featuredMatchStatus.visibility = View.VISIBLE
                }
                "Abandoned"  -> {
                    binding.featuredMatchStatus.text = "ABANDONED"
                    binding.featuredMatchStatus.visibility = View.VISIBLE
                }
                "FullTime"   -> {
                    binding.featuredMatchStatus.text = "FT"
                    binding.featuredMatchStatus.visibility = View.VISIBLE
                }
                else -> {
                    binding.featuredMatchStatus.text = "LIVE"
                    binding.featuredMatchStatus.visibility = View.VISIBLE

                    //display the minutes if we have it
                    if (matchMinute != null) {
                        binding.featuredMatchMinutes.text = "${matchMinute}' MINS"
                        binding.featuredMatchMinutes.visibility = View.VISIBLE
                    }
                }
            }


            // Runs after showCountdownContainer, so the countdown fields it reads for the watch
            // and listen windows already belong to this fixture.
            setScreenActions(fixture)

            //check if we have a background ID for custom background
            val backgroundId = binding.root.context.resources.getIdentifier(
                "match_item_background", "mipmap", binding.root.context.packageName
            )

            // getIdentifier returns 0 when no mipmap of that name exists, so a build that supplies
            // match_item_background overrides the default drawable.
            if (backgroundId > 0) {
                binding.container.setBackgroundResource(backgroundId)
            } else {
                //set the default background
                binding.container.setBackgroundResource(
                    binding.root.context.resources.getIdentifier(
                        "background_featured_match", "drawable", binding.root.context.packageName
                    )
                )
            }
        }


    }

    /**
     * Decides which action buttons show. Everything is hidden first, so nothing from an earlier
     * bind of this holder stays visible, and then the branches turn on only what the fixture, date
     * and user state allow. Actions appear for any period except FullTime, and for FullTime only
     * on the kickoff day; e.g. a match that finished yesterday shows none. A null fixture leaves
     * all these views and listeners untouched.
     */
    private fun setScreenActions(f: Fixture?) {
        if (f != null) {

            //hide buttons until we know we need them
            binding.featuredMatchActions.visibility = View.GONE
            binding.featuredMatchSubscriberActions.visibility = View.GONE
            binding.featuredMatchPackagesContainer.visibility = View.GONE
            binding.featuredMatchLoginContainer.visibility = View.GONE
            binding.featuredMatchBuyTicketsContainer.visibility = View.GONE
            binding.featuredMatchListenLiveContainer.visibility = View.GONE
            binding.featuredMatchWatchLiveContainer.visibility = View.GONE

            //hide the splitters
            binding.featuredMatchActionsSplitter.visibility = View.GONE
            binding.featuredMatchSubscriberActionsSplitter.visibility = View.GONE

            binding.featuredMatchBuyTickets.setOnClickListener {
                mCallback.FeaturedMatchBuy()
            }

            binding.featuredMatchSignIn.setOnClickListener {
                mCallback.FeaturedMatchLogin()
            }

            binding.featuredMatchMatchCentreButton.setOnClickListener {
                f?.let {
                    mCallback.FeaturedMatchCentre(it)
                }
            }

            //check if the match action buttons need to be shown
            if (f.period != "FullTime" || DateUtil.matchIsToday(f.kickOffUTC)) {

                //always show the action buttons
                binding.featuredMatchActions.visibility = View.VISIBLE

                //login button ?
                if (LoginManager.getAuthMethod(binding.root.context).isUserLoggedIn) {
                    // hide the login and Buy tickets buttons
                    binding.featuredMatchLoginContainer.visibility = View.GONE
                    binding.featuredMatchActionsSplitter.visibility = View.GONE
                    binding.featuredMatchBuyTicketsContainer.visibility = View.GONE
                } else {
                    // has_login_system gates every login button here and below, so a build without
                    // it never offers sign-in.
                    if (binding.root.context.resources.getBoolean(R.bool.has_login_system)) {
                        binding.featuredMatchLoginContainer.visibility = View.VISIBLE
                    }
                    // hide the Buy tickets button
                    binding.featuredMatchBuyTicketsContainer.visibility = View.GONE
                    binding.featuredMatchActionsSplitter.visibility = View.GONE
                }

                // hide the Buy tickets button once the match is no longer pre-match
                if (f.period != "PreMatch") {
                    binding.featuredMatchBuyTicketsContainer.visibility = View.GONE
                    binding.featuredMatchActionsSplitter.visibility = View.GONE
                }

                // live buttons for a match today that is going ahead, or when forced
                if ((DateUtil.matchIsToday(f.kickOffUTC) && f.period != "Postponed" && f.period != "Abandoned") || forceLiveButtons) {

                    //match centre
                    if (!f.shouldHideMatchCentre) {
                        // Reached only for a match today that is not Postponed or Abandoned, or
                        // when forceLiveButtons is set. Even then, shouldHideMatchCentre still
                        // hides the match centre button.
                        binding.featuredMatchMatchCentreButton.visibility = View.VISIBLE
                    } else {
                        binding.featuredMatchMatchCentreButton.visibility = View.GONE
                    }

                    // Entitlements are checked in order. Video entitlement gives both watch and
                    // listen buttons, audio alone gives only the listen button, and neither falls
                    // through to showPackages.
                    if (LoginManager.getAuthMethod(binding.root.context).isUserLoggedIn == true) {

                        //check subscriptions
                        if (LoginManager.getAuthMethod(binding.root.context).userHasVideoEntitlements) {
                            activateLiveVideoAndAudio(f)
                        } else if (LoginManager.getAuthMethod(binding.root.context).userHasAudioEntitlements) {
                            activateLiveAudio(f, binding)
                        } else {
                            showPackages()
                        }

                    } else {
                        // user is NOT logged in

                        //show the action buttons
                        binding.featuredMatchActions.visibility = View.VISIBLE

                        // show the login button
                        if (binding.root.context.resources.getBoolean(R.bool.has_login_system)) {
                            // Logged-out users on a live day get only the login option and never
                            // the subscriber buttons.
                            binding.featuredMatchLoginContainer.visibility = View.VISIBLE
                        }
                    }
                } else {

                    //user can login if its not a live game
                    binding.featuredMatchActions.visibility = View.VISIBLE
                    // On other days, or for Postponed and Abandoned matches, the subscriber and
                    // match centre buttons are hidden, which leaves only login where it applies.
                    binding.featuredMatchSubscriberActions.visibility = View.GONE
                    binding.featuredMatchMatchCentreButton.visibility = View.GONE


                    if (LoginManager.getAuthMethod(binding.root.context).isUserLoggedIn) {
                        // hide the login and Buy tickets buttons
                        binding.featuredMatchLoginContainer.visibility = View.GONE
                        binding.featuredMatchActionsSplitter.visibility = View.GONE
                        binding.featuredMatchBuyTicketsContainer.visibility = View.GONE
                    } else {
                        if (binding.root.context.resources.getBoolean(R.bool.has_login_system)) {
                            binding.featuredMatchLoginContainer.visibility = View.VISIBLE
                        }
                        // hide the Buy tickets button
                        binding.featuredMatchBuyTicketsContainer.visibility = View.GONE
                        binding.featuredMatchActionsSplitter.visibility = View.GONE
                    }
                }
            }
        }
    }

    // displays the countdown timer before a game starts
    private fun showCountdownContainer( f: Fixture) {

        // millisUntilKickoff is negative once kickoff has passed. The split below then gives zero
        // or negative parts, because division truncates toward zero, and the else branch replaces
        // them with zeros.
        val now = System.currentTimeMillis()
        val millisUntilKickoff = f.kickOffUTCTimestamp - now

        //work out the times until kickoff
        daysUntil = millisUntilKickoff / (24 * 60 * 60 * 1000)
        // Breaks millisUntilKickoff into whole days, hours, minutes and seconds. For example,
        // 90,061,000 ms is 1 day with 3,661,000 ms left, which is 1 h, 1 min and 1 s.
        var remainder = millisUntilKickoff - daysUntil * (24 * 60 * 60 * 1000)
        hoursUntil = remainder / (60 * 60 * 1000)
        remainder -= hoursUntil * (60 * 60 * 1000)
        minutesUntil = remainder / (60 * 1000)
        remainder -= minutesUntil * (60 * 1000)
        secondsUntil = remainder / 1000

        //only start the timer if the countdown is in the future
        if (millisUntilKickoff > 0) {

            //show the timer
            binding.featuredMatchCountdownContainer.visibility = View.VISIBLE

            //reset the countdown timer
            if (countDownTimer != null) {
                // Only one timer per holder may run; otherwise two would write to the same text
                // views.
                countDownTimer?.cancel()
            }

            //create the timer
            countDownTimer = object : CountDownTimer(millisUntilKickoff, 1000) {
                // Repeats the split above on the time left, once a second, so the labels count
                // down. Each part is zero-padded to two digits: e.g. 3 hours shows as 03, while
                // 120 days shows all three digits.
                override fun onTick(millisUntilFinished: Long) {
                    daysUntil = millisUntilFinished / (24 * 60 * 60 * 1000)
                    var tickRemainder = millisUntilFinished - daysUntil * (24 * 60 * 60 * 1000)
                    hoursUntil = tickRemainder / (60 * 60 * 1000)
                    tickRemainder -= hoursUntil * (60 * 60 * 1000)
                    minutesUntil = tickRemainder / (60 * 1000)
                    tickRemainder -= minutesUntil * (60 * 1000)
                    secondsUntil = tickRemainder / 1000


                    //set the time strings
                    binding.featuredMatchCountdownTimerDays.text =
                        String.format("%02d", daysUntil)
                    binding.featuredMatchCountdownTimerHours.text =
                        String.format("%02d", hoursUntil)
                    binding.featuredMatchCountdownTimerMinutes.text =
                        String.format("%02d", minutesUntil)
                    binding.featuredMatchCountdownTimerSeconds.text =
                        String.format("%02d", secondsUntil)

                }

                override fun onFinish() {
                    // At zero the countdown is only hidden; the score view, status and buttons
                    // keep their pre-match state until the fixture is bound again.
                    binding.featuredMatchCountdownContainer.visibility = View.GONE
                }
            }

            //start the timer
            countDownTimer?.start()

        } else {
            //reset the counts
            daysUntil = 0
            // These zeros make the watch and listen windows count as open (0 hours, 0 minutes) for
            // a PreMatch fixture past its kickoff time.
            hoursUntil = 0
            minutesUntil = 0
            secondsUntil = 0

            //hide the timer
            binding.featuredMatchCountdownContainer.visibility = View.GONE

            //send match started event
            mCallback.FeaturedMatchStarted(f)
        }
    }

    private fun showPackages() {
        binding.root.context.resources.getBoolean(R.bool.match_centre_show_packages)
    }

    // open the packages
    private fun showPackagesClick(holder: FeaturedMatchViewHolder, view: View) {
        holder.mCallback.FeaturedMatchPackages()
    }

    // show video and audio buttons
    private fun activateLiveVideoAndAudio(f: Fixture?) {
        // logged in with entitlements

        //show the layout
        binding.featuredMatchSubscriberActions.visibility = View.VISIBLE

        //show the splitter
        binding.featuredMatchSubscriberActionsSplitter.visibility = View.VISIBLE

        //show both buttons layouts
        binding.featuredMatchWatchLiveContainer.visibility = View.VISIBLE
        binding.featuredMatchListenLiveContainer.visibility = View.VISIBLE

        // when (true) takes the first branch whose condition holds, so it works as an if/else. The
        // watch window opens 30 minutes before kickoff: e.g. 0 h 20 min left enables it, while 0 h
        // 40 min leaves it dimmed. Any period other than PreMatch, or forceLiveButtons, enables it
        // at once. The check uses the values held when it runs, so the result is fixed until the
        // next bind.
        when (true) {
            //watch button within specific times
            ((hoursUntil == 0L && minutesUntil <= 30L) ||
                f?.period != "PreMatch" ||
                forceLiveButtons)
            -> {

                binding.featuredMatchWatchLive.isEnabled = true
                binding.featuredMatchWatchLive.alpha = 1f

                //show the watch live button and actually do it
                binding.featuredMatchWatchLive.setOnClickListener {
                    f?.let {
                        mCallback.FeaturedMatchWatch(it)
                    }
                }

            }
            else                       -> {

                //too early, dim the button
                binding.featuredMatchWatchLive.alpha = .3f

                //show the watch live button but not actually live yet
                binding.featuredMatchWatchLive.setOnClickListener {
                    // In this branch, a click shows the not-yet-live message instead of calling
                    // FeaturedMatchWatch.
                    Toast.makeText(
                        binding.root.context,
                        binding.root.context.getString(R.string.stream_not_yet_live_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
        }



        // Listening uses a narrower 15-minute window than watching, so with 20 minutes to go the
        // watch button is active but the listen button is dimmed.
        when (true) {
            //listen live button only on specific times
            ((hoursUntil == 0L && minutesUntil <= 15L) ||
                f?.period != "PreMatch" ||
                forceLiveButtons)
            -> {
                binding.featuredMatchListenLive.isEnabled = true
                binding.featuredMatchListenLive.alpha = 1f

                //show the listen live button and actually do it
                binding.featuredMatchListenLive.setOnClickListener {
                    f?.let {
                        mCallback.FeaturedMatchListen(it)
                    }
                }

            }
            else                       -> {

                //dim the button
                binding.featuredMatchListenLive.alpha = .3f

                //too early show a message
                binding.featuredMatchListenLive.setOnClickListener {
                    Toast.makeText(
                        binding.root.context,
                        binding.root.context.getString(R.string.stream_not_yet_live_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
        }
    }

    // show LIVE AUDIO button only
    private fun activateLiveAudio(f: Fixture?, binding: AggregatedFeaturedMatchBinding) {

        //show the layout
        binding.featuredMatchSubscriberActions.visibility = View.VISIBLE

        //no need to show the watch live button here
        binding.featuredMatchWatchLiveContainer.visibility = View.GONE

        //no need to show the splitters
        binding.featuredMatchSubscriberActionsSplitter.visibility = View.GONE

        //show the listen live container
        binding.featuredMatchListenLiveContainer.visibility = View.VISIBLE

        // Same 15-minute rule as the listen button in activateLiveVideoAndAudio. The binding
        // parameter shadows the property, but setScreenActions passes that same property in.
        if ((hoursUntil == 0L && minutesUntil <= 15L) || f?.period != "PreMatch" || forceLiveButtons) {
            binding.featuredMatchListenLive.isEnabled = true
            binding.featuredMatchListenLive.alpha = 1f

            binding.featuredMatchListenLive.setOnClickListener {
                // Audio-only users start playback through a local broadcast rather than the
                // listener. Any receiver registered with LocalBroadcastManager for this action
                // gets the fixture under the FIXTURE_DATA extra.
                val intent = Intent("MESSAGE_LIVE_AUDIO_PLAYER")
                intent.putExtra("FIXTURE_DATA", f as Serializable)
                LocalBroadcastManager.getInstance(binding.root.context).sendBroadcast(intent)
            }

        } else {

            //dim the button
            binding.featuredMatchListenLive.alpha = .3f

            //too early show a message
            binding.featuredMatchListenLive.setOnClickListener {
                Toast.makeText(
                    binding.root.context,
                    binding.root.context.getString(R.string.stream_not_yet_live_message),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
