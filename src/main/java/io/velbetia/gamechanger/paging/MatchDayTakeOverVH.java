/*
 * Binds a feed card for a match-day takeover from a Triple of fixture, headline news and an
 * optional background image URL. bind shows a kick-off countdown, the score, both crests, up to
 * three headlines, the background, a match-centre button and live video and audio buttons.
 * showCountdownContainer stores the time to kick-off in days, hrs, mins and secs, and the
 * live-button methods read those fields to decide whether kick-off is inside the enable window, so
 * bind must run the countdown and set forceLiveButtons before setupLiveButtons. The match-centre
 * button fetches the full fixture with Retrofit and opens MatchCentreActivity; the live buttons
 * send a local broadcast carrying the fixture.
 */
package io.velbetia.gamechanger.paging;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.aggregate_latest_new.view_holders.AggregatedItemViewHolder;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.databinding.MatchDayTakeoverItemBinding;
import io.velbetia.gamechanger.models.ConfigResponse;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.SingleFixtureResponse;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.retrofit.RetrofitApiManager;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.versions.gamechanger.match_centre.MatchCentreActivity;

import java.util.List;

import kotlin.Triple;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchDayTakeOverVH extends AggregatedItemViewHolder {
  private static final String TAG = "MatchDayTakeOverViewHol";

  MatchDayTakeoverItemBinding binding;
  Context mContext;
  private CountDownTimer countDownTimer;
  View view;

  /**
   * Parts of the time until kick-off; all zero once kick-off has passed. Timer ticks rewrite them,
   * but the buttons are not re-evaluated, so button state stays as decided at bind time.
   */
  private Long days = 0L;
  private Long hrs = 0L;
  private Long mins = 0L;
  private Long secs = 0L;
  // Minutes before kick-off at which the watch and listen buttons become active, as in the
  // fixtures list and the match centre.
  Integer videoEnableButtonMins = 30;
  Integer audioEnableButtonMins = 15;
  private ConfigResponse config;
  /**
   * Read from the fixture on each bind; when true it bypasses the date, period and time-window
   * checks for the live buttons.
   */
  Boolean forceLiveButtons = false;
  /**
   * Read from a boolean resource; when true, even signed-in users get only the sign-in button.
   */
  Boolean liveButtonsDisabled = false;


  public MatchDayTakeOverVH(View itemView, Context context) {
    super(itemView);
    view = itemView;

    // Attaches the generated binding to the already inflated item view.
    binding = DataBindingUtil.bind(view);
    mContext = context;


  }

  @Override
  public void bind(Object object) {

    // The object must be a Triple ordered fixture, headlines, background URL, and the headline
    // list must be non-null because isEmpty is called on it.
    Triple<Fixture, List<News>, String> data = (Triple<Fixture, List<News>, String>) object;

    Fixture fixture = data.getFirst();


    binding.setFixture(fixture);

    // Runs before setupLiveButtons, which reads the hrs and mins this fills in.
    showCountdownContainer(fixture);

    setScore(fixture);

    forceLiveButtons = fixture.getForceVideoAudioButtonsToAppear();
    liveButtonsDisabled = mContext.getResources().getBoolean(io.velbetia.gamechanger.R.bool.disable_match_centre_live_buttons);

    config = StorageUtil.getInstance(mContext).getConfig();


    // Decides the score row's visibility on its own, after setScore: shown only when the period
    // isn't PreMatch and both scores are present.
    if (!fixture.getPeriod().equals("PreMatch") && fixture.getTeamData().get(0).getScore() != null && fixture.getTeamData().get(1).getScore() != null) {
      binding.scoreLayout.setVisibility(View.VISIBLE);
    } else {
      binding.scoreLayout.setVisibility(View.GONE);
    }


    // Each crest URL is IMAGE_HANDLER_URL joined with the team's crest path; index 0 is the home
    // team and 1 the away team.
    Glide.with(mContext)
            .load(Uri.parse(GcApiUrlsJvm.IMAGE_HANDLER_URL + fixture.getTeamData().get(0).getTeamCrest()))
            .into(binding.nextMatchHomeCrest);

    Glide.with(mContext)
            .load(Uri.parse(GcApiUrlsJvm.IMAGE_HANDLER_URL + fixture.getTeamData().get(1).getTeamCrest()))
            .into(binding.nextMatchAwayCrest);

    Log.d(TAG, "bind: " + fixture.getTeamData().get(1).getTeamCrest());

    // All headline views are hidden first so a reused holder never shows the previous card's
    // headlines.
    binding.headlineTitle.setVisibility(View.GONE);
    binding.headline1.setVisibility(View.GONE);
    binding.headline2.setVisibility(View.GONE);
    binding.headline3.setVisibility(View.GONE);

    // If the headlines data isn't empty, set the text
    if (!data.getSecond().isEmpty()) {
      // Fewer than three headlines make get throw after the available ones are shown. With two,
      // headlines one and two become visible, get(2) throws, and the third stays hidden.
      try {
        List<News> headlines = data.getSecond();

        binding.headlineTitle.setVisibility(View.VISIBLE);

        binding.headline1Title.setText(headlines.get(0).getPostTitle());
        binding.headline1.setVisibility(View.VISIBLE);

        binding.headline2Title.setText(headlines.get(1).getPostTitle());
        binding.headline2.setVisibility(View.VISIBLE);

        binding.headline3Title.setText(headlines.get(2).getPostTitle());
        binding.headline3.setVisibility(View.VISIBLE);

      } catch (IndexOutOfBoundsException e) {
        Log.w(TAG, e);
      }
    }


    // Without a URL, a mipmap is looked up by name at runtime; getIdentifier returns 0 when none
    // exists, and the background is then left unchanged.
    if (data.getThird() != null) {
      Glide.with(mContext)
              .load(Uri.parse(data.getThird()))
              .into(binding.background);
    } else {
      int resId = mContext.getResources().getIdentifier("match_day_takeover_background", "mipmap", mContext.getPackageName());

      if (resId > 0) {
        binding.background.setImageResource(resId);
      }
    }

    // Registered again on each bind so the click always uses the fixture bound to this card.
    binding.matchCenterButton.setOnClickListener(view -> {
      // If the Match Centre shouldn't show for this match, do nothing
      if (fixture.getShouldHideMatchCentre() || fixture.getPeriod().equals("Postponed") || fixture.getPeriod().equals("Abandoned")) {
        return;
      }
      getSingleMatch(fixture);


    });

    setupLiveButtons(fixture);

  }

  private void setScore(Fixture fixture) {
    String homeScore = fixture.getTeamData().get(0).getScore();
    String awayScore = fixture.getTeamData().get(1).getScore();
    if (homeScore == null || awayScore == null) {
      binding.scoreLayout.setVisibility(View.GONE);
    } else {
      binding.homeScore.setText(homeScore);
      binding.awayScore.setText(awayScore);
    }
  }


  private void setupLiveButtons(Fixture fixture) {
    // If it's fulltime and the game was not today, do nothing
    if (fixture.getPeriod().equals("FullTime") && !DateUtil.matchIsToday(fixture.getKickOffUTC())) {
      return;
    }

    // Only continue if the match is today and not postponed or abandoned, or the buttons are forced
    if (
            (DateUtil.matchIsToday(fixture.getKickOffUTC()) &&
                    !(fixture.getPeriod().equals("Postponed") ||
                            fixture.getPeriod().equals("Abandoned")))
                    || forceLiveButtons) {

      // If there's no user signed in or the live buttons are disabled
      if (!LoginManager.INSTANCE.getAuthMethod(mContext).isUserLoggedIn() || liveButtonsDisabled) {
        // Signed out or disabled: only the sign-in button shows inside the container.
        binding.signInBtn.setVisibility(View.VISIBLE);
        binding.buttonsContainer.setVisibility(View.VISIBLE);
        binding.watchLiveBtn.setVisibility(View.GONE);
        binding.liveAudioBtn.setVisibility(View.GONE);

      }
      // Else if the user is logged in
      else {
        // If the user has video entitlements, activate both live buttons
        if (LoginManager.INSTANCE.getAuthMethod(mContext).userHasVideoEntitlements) {
          activateLiveVideoAndAudio(fixture);

        }
        // If the user only has audio entitlements, set buttons accordingly.
        else if (LoginManager.INSTANCE.getAuthMethod(mContext).userHasAudioEntitlements) {
          // A user with neither entitlement gets no button changes.
          activateLiveAudio(fixture);
        }
      }
    }
  }

  /**
   * The button is active when kick-off is within audioEnableButtonMins (15): 0 h 10 m left passes,
   * 1 h 5 m left fails because hrs is 1. After kick-off all parts are zero, so the test passes.
   * days is not checked.
   */
  private void activateLiveAudio(Fixture fixture) {
    Log.d(TAG, "activateLiveAudio");
    binding.watchLiveBtn.setVisibility(View.GONE);
    binding.buttonsContainer.setVisibility(View.VISIBLE);

    // If kick-off is within the enable window, it's not pre-match, or the forceLiveButtons flag is true, activate the button
    if ((hrs == 0 && mins <= this.audioEnableButtonMins) || !fixture.getPeriod().equals("PreMatch") || forceLiveButtons) {
      // Full opacity means live; 0.5 below marks it as not yet live, though it stays clickable to
      // show the toast.
      binding.liveAudioBtn.setAlpha(1);

      binding.liveAudioBtn.setOnClickListener(view -> {
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        Intent intent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
        intent.putExtra("FIXTURE_DATA", fixture);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

      });
    }
    // Otherwise, the stream is not live yet
    else {
      binding.liveAudioBtn.setAlpha(0.5f);
      binding.liveAudioBtn.setOnClickListener(view -> {
        Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
      });
    }
  }

  /**
   * Applies the same window test to each button with its own limit: with 20 minutes left in
   * PreMatch, video (30) is active and audio (15) is dimmed.
   */
  private void activateLiveVideoAndAudio(Fixture fixture) {
    Log.d(TAG, "activateLiveVideoAndAudio");

    binding.buttonsContainer.setVisibility(View.VISIBLE);
    binding.liveAudioBtn.setVisibility(View.VISIBLE);
    binding.watchLiveBtn.setVisibility(View.VISIBLE);


    // If kick-off is within the enable window, it's not pre-match, or the forceLiveButtons flag is true, activate the button
    if ((hrs == 0 && mins <= this.videoEnableButtonMins) || !fixture.getPeriod().equals("PreMatch") || forceLiveButtons) {
      binding.watchLiveBtn.setAlpha(1);

      binding.watchLiveBtn.setOnClickListener(view -> {
        Log.d(TAG, "VIDEO CLICKED");

        Intent intent = new Intent("MESSAGE_LIVE_VIDEO_PLAYER");
        intent.putExtra("FIXTURE_DATA", fixture);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

      });
    }
    // Otherwise, the stream is not live yet
    else {
      binding.watchLiveBtn.setAlpha(0.5f);
      binding.watchLiveBtn.setOnClickListener(view -> {
        Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
      });
    }

    // If kick-off is within the enable window, it's not pre-match, or the forceLiveButtons flag is true, activate the button
    if ((hrs == 0 && mins <= this.audioEnableButtonMins) || !fixture.getPeriod().equals("PreMatch") || forceLiveButtons) {
      binding.liveAudioBtn.setAlpha(1);

      binding.liveAudioBtn.setOnClickListener(view -> {
        Intent intent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
        intent.putExtra("FIXTURE_DATA", fixture);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

      });
    }
    // Otherwise, the stream is not live yet
    else {
      binding.liveAudioBtn.setAlpha(0.5f);
      binding.liveAudioBtn.setOnClickListener(view -> {
        Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
      });
    }
  }


  /**
   * Any value of getHomeOrAway other than "Home" selects the away team ID.
   */
  private void getSingleMatch(final Fixture fixture) {
    String teamID;
    if (fixture.getHomeOrAway().equals("Home")) {
      teamID = fixture.getHomeTeamID();
    } else {
      teamID = fixture.getAwayTeamID();
    }

    Call<SingleFixtureResponse> call = RetrofitApiManager.INSTANCE.getGamechangerApi().getFixture(
            GcApiUrlsJvm.FIXTURE_SINGLE_URL,
            fixture.getMatchID(),
            String.valueOf(fixture.getSeasonID()),
            teamID);

    // Retrofit on Android delivers these callbacks on the main thread, so the Toast and
    // startActivity run on the UI thread.
    call.enqueue(new Callback<SingleFixtureResponse>() {
      @Override
      public void onResponse(Call<SingleFixtureResponse> call, Response<SingleFixtureResponse> response) {
        Log.d(TAG, response.toString());

        // Both a failed HTTP status and an empty body show the same message as a network failure.
        if (!response.isSuccessful() || response.body() == null) {
          Toast.makeText(mContext, "Match centre not available", Toast.LENGTH_SHORT).show();
          return;
        }

        Fixture fixture_resp = response.body().getBody();
        // Carries the card fixture's force flag onto the fetched fixture so the match centre
        // applies the same override.
        fixture_resp.setForceVideoAudioButtonsToAppear(fixture.getForceVideoAudioButtonsToAppear());

        Intent intent = new Intent(mContext, MatchCentreActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("FIXTURE_DATA", fixture_resp);

        intent.putExtras(bundle);
        mContext.startActivity(intent);
      }

      @Override
      public void onFailure(Call<SingleFixtureResponse> call, Throwable t) {
        Log.d(TAG, "onFailure: " + t);
        Toast.makeText(mContext, "Match centre not available", Toast.LENGTH_SHORT).show();
      }

    });

  }


  /**
   * Displays the count down container with the days, hours, minutes and seconds values
   * and decreases the values until they all equal 0.  Then the container is hidden.
   */
  private void showCountdownContainer(Fixture result) {
    // Negative once kick-off has passed. Example: 93,784,000 ms splits into 1 day, 2 h, 3 m and 4
    // s.
    long timeUntilKickOff = result.getKickOffUTCTimestamp() - System.currentTimeMillis();
    long diff = timeUntilKickOff;
    // Each int constant, such as 86,400,000 for a day, fits in an int; multiplying by the Long
    // field is done in long.
    days = diff / (24 * 60 * 60 * 1000);
    diff -= days * (24 * 60 * 60 * 1000);
    hrs = diff / (60 * 60 * 1000);
    diff -= hrs * (60 * 60 * 1000);
    mins = diff / (60 * 1000);
    diff -= mins * (60 * 1000);
    secs = diff / 1000;

    if (timeUntilKickOff > 0) {
      binding.matchCentreCountdownContainer.setVisibility(View.VISIBLE);
      // A reused holder cancels the previous card's timer so two timers never write to the same
      // views.
      if (countDownTimer != null) {
        countDownTimer.cancel();
      }

      countDownTimer = new CountDownTimer(timeUntilKickOff, 1000) {
        @Override
        public void onTick(long millisLeft) {
          days = millisLeft / (24 * 60 * 60 * 1000);
          millisLeft -= days * (24 * 60 * 60 * 1000);
          hrs = millisLeft / (60 * 60 * 1000);
          millisLeft -= hrs * (60 * 60 * 1000);
          mins = millisLeft / (60 * 1000);
          millisLeft -= mins * (60 * 1000);
          secs = millisLeft / 1000;

          // %02d pads to two digits, so 5 shows as "05"; 100 or more days shows three digits.
          String daysText = String.format("%02d", days);
          binding.matchCentreCountdownTimerDays.setText(daysText);
          String hrsText = String.format("%02d", hrs);
          binding.matchCentreCountdownTimerHours.setText(hrsText);
          String minsText = String.format("%02d", mins);
          binding.matchCentreCountdownTimerMinutes.setText(minsText);
          String secsText = String.format("%02d", secs);
          binding.matchCentreCountdownTimerSeconds.setText(secsText);
        }

        @Override
        public void onFinish() {
          // At kick-off the score row is shown and the countdown hidden.
          binding.scoreLayout.setVisibility(View.VISIBLE);
          binding.matchCentreCountdownContainer.setVisibility(View.GONE);
        }
      }.start();
    } else {
      if (countDownTimer != null) {
        countDownTimer.cancel();
      }
      // Zeroing makes the live-button window tests pass, since hrs is 0 and mins is 0, treating
      // kick-off as already reached.
      days = 0L;
      hrs = 0L;
      mins = 0L;
      secs = 0L;
      binding.matchCentreCountdownContainer.setVisibility(View.GONE);
    }
  }
}
