/*
 * Drives the matches row of the latest feed: a horizontal, snapping list of nearby fixtures with a
 * page indicator, a kick-off countdown, and a listen-live audio button. bind builds a fresh inner
 * adapter and then hands the data to displayMatchScrollerData. That method starts the countdown
 * for a PreMatch featured match, decides the audio button from login and entitlements, and then
 * adds a window of fixtures around the featured one plus an optional league table. The countdown
 * fields daysUntil to secondsUntil are shared between displayCountdown and activateLiveAudio, so
 * the countdown must run first. Taps on inner cards come back through MatchClicked and are
 * forwarded to the outer callback.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.latest;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_LatestAdapter;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_LatestMatchesAdapter;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.MatchesScrollerData;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class MatchesScrollerViewHolder extends RecyclerView.ViewHolder implements GC2_LatestMatchesAdapter.ClickListener{

    private static final String TAG = "MatchesScroller";
    View                                view;

    Context                             mContext;
    GC2_LatestAdapter.ClickListener mCallback;

    RecyclerView                        recycler;
    LinearLayout                        countdownContainer;
    AppCompatTextView countdownTimerDays;
    AppCompatTextView countdownTimerHours;
    AppCompatTextView countdownTimerMinutes;
    AppCompatTextView countdownTimerSeconds;

    LinearLayout        listenLiveButton;
    AppCompatTextView   listenLiveText;
    AppCompatImageView  listenLiveLogo;

    GC2_LatestMatchesAdapter                    adapter;

    /**
     * Only one timer is kept per holder; it is cancelled before a new one starts so two timers
     * never write the same countdown views after the holder is rebound.
     */
    CountDownTimer countDownTimer;
    /**
     * The time left to kick-off, split into units; both the timer ticks and the audio button's
     * 15-minute check read these.
     */
    long daysUntil;
    long hoursUntil;
    long minutesUntil;
    long secondsUntil;

    public MatchesScrollerViewHolder(Context context, View itemView, GC2_LatestAdapter.ClickListener callback) {
        super(itemView);
        this.mContext                   = context;
        this.mCallback                  = callback;
        this.view                       = itemView;
        this.recycler                   = itemView.findViewById(R.id.latest_matches_scroller);
        this.countdownContainer         = this.view.findViewById(R.id.match_countdown_container);
        this.countdownTimerDays         = this.view.findViewById(R.id.match_countdown_timer_days);
        this.countdownTimerHours        = this.view.findViewById(R.id.match_countdown_timer_hours);
        this.countdownTimerMinutes      = this.view.findViewById(R.id.match_countdown_timer_minutes);
        this.countdownTimerSeconds      = this.view.findViewById(R.id.match_countdown_timer_seconds);
        this.listenLiveButton           = this.view.findViewById(R.id.matches_listen_live_button);
        this.listenLiveText             = this.view.findViewById(R.id.matches_listen_live_button_text);
        this.listenLiveLogo             = this.view.findViewById(R.id.matches_listen_live_button_logo);
    }

    public void bind(MatchesScrollerData matchesScrollerData){
        if(matchesScrollerData != null){
            // A new adapter is created on each bind, so items from a previous bind do not pile up
            // in the list.
            adapter = new GC2_LatestMatchesAdapter(mContext, this);

            SnapHelper snapHelper = new LinearSnapHelper();
            // attachToRecyclerView throws IllegalStateException when an OnFlingListener is already
            // set, which a snap helper attached on an earlier bind would have left in place;
            // clearing it first lets the holder be rebound.
            recycler.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(recycler);

            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            ScrollingPagerIndicator indicator = view.findViewById(R.id.indicator);
            indicator.attachToRecyclerView(recycler);


            displayMatchScrollerData(matchesScrollerData);
        }
    }

    private void showListenAndWatchLive(Fixture fixture){
        showTVLogo();

        // The audio button is considered only when matchIsToday is true and the period is neither
        // Postponed nor Abandoned. getPeriod() must be non-null.
        if(DateUtil.matchIsToday(mContext, fixture.getKickOffUTC()) && !fixture.getPeriod().equals("Postponed") && !fixture.getPeriod().equals("Abandoned")){
            LoginManager loginManager = LoginManager.getInstance(mContext);
            // A logged-out user gets neither the audio button nor any change to it, since the
            // method returns before the button is touched.
            if(!loginManager.getAuthMethod().isUserLoggedIn()) return;
            boolean hasVideoEntitlements = loginManager.getAuthMethod().userHasVideoEntitlements;
            boolean hasAudioEntitlements = loginManager.getAuthMethod().userHasAudioEntitlements;

            if(hasAudioEntitlements){
                activateLiveAudio(fixture);
            }
        }
    }

    /**
     * Shows the audio button and chooses its state; a click either broadcasts the fixture locally
     * under "MESSAGE_LIVE_AUDIO_PLAYER" with extra "FIXTURE_DATA", or shows a not-yet-live toast.
     */
    private void activateLiveAudio(Fixture fixture){
        boolean isButtonForcedToShow = fixture.getForceVideoAudioButtonsToAppear();
        listenLiveButton.setVisibility(View.VISIBLE);
        // The button is enabled within 15 minutes of kick-off (days and hours both 0), once the
        // match has left PreMatch, or when forced. The countdown fields are filled by
        // displayCountdown, which runs before this in displayMatchScrollerData for a PreMatch
        // fixture.
        if((daysUntil == 0 && hoursUntil == 0 && minutesUntil <= 15) || !fixture.getPeriod().equals("PreMatch") || isButtonForcedToShow){
            listenLiveButton.setEnabled(true);
            listenLiveButton.setAlpha(1f);
            listenLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
                    intent.putExtra("FIXTURE_DATA",fixture);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            });
        } else{
            // The not-yet-live state only dims the button to 30% alpha and swaps the click handler
            // for the toast.
            listenLiveButton.setAlpha(0.3f);
            listenLiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    private void showTVLogo(){
        // The brand logo is looked up by name at runtime; getIdentifier returns 0 when no such
        // mipmap exists, and then the label falls back to plain "Listen Live" with the logo
        // hidden.
        int resId = mContext.getResources().getIdentifier("tv_brand_logo", "mipmap", mContext.getPackageName());
        if(resId > 0){
            listenLiveLogo.setImageResource(resId);
            listenLiveLogo.setVisibility(View.VISIBLE);
            listenLiveText.setText("Listen Live with");
        } else {
            listenLiveText.setText("Listen Live");
            listenLiveLogo.setVisibility(View.GONE);
        }
    }



    private void displayCountdown(Fixture fixture){
        // Each unit is taken off the remainder before the next is read. For example, 90,061,000 ms
        // gives 1 day, leaving 3,661,000 ms; then 1 hour, leaving 61,000 ms; then 1 minute,
        // leaving 1,000 ms; then 1 second.
        long kickoffTime = fixture.getKickOffUTCTimestamp();
        long timeUntilKickoff = kickoffTime - System.currentTimeMillis();
        long remainder = timeUntilKickoff;

        daysUntil = TimeUnit.MILLISECONDS.toDays(remainder);
        remainder -= TimeUnit.DAYS.toMillis(daysUntil);

        hoursUntil = TimeUnit.MILLISECONDS.toHours(remainder);
        remainder -= TimeUnit.HOURS.toMillis(hoursUntil);

        minutesUntil = TimeUnit.MILLISECONDS.toMinutes(remainder);
        remainder -= TimeUnit.MINUTES.toMillis(minutesUntil);

        secondsUntil = TimeUnit.MILLISECONDS.toSeconds(remainder);


        // Only a future kick-off starts a timer that ticks every second and hides the container on
        // finish; the values are drawn on the first tick, not here.
        if(timeUntilKickoff > 0){
            countdownContainer.setVisibility(View.VISIBLE);


            if(countDownTimer != null)  countDownTimer.cancel();
            countDownTimer = new CountDownTimer(timeUntilKickoff, 1000){
                @Override public void onTick(long timeleft) {
                    daysUntil = TimeUnit.MILLISECONDS.toDays(timeleft);
                    timeleft -= TimeUnit.DAYS.toMillis(daysUntil);

                    hoursUntil = TimeUnit.MILLISECONDS.toHours(timeleft);
                    timeleft -= TimeUnit.HOURS.toMillis(hoursUntil);

                    minutesUntil = TimeUnit.MILLISECONDS.toMinutes(timeleft);
                    timeleft -= TimeUnit.MINUTES.toMillis(minutesUntil);

                    secondsUntil = TimeUnit.MILLISECONDS.toSeconds(timeleft);

                    String daysTxt = String.format("%02d", daysUntil);
                    countdownTimerDays.setText(daysTxt);

                    String hoursText = String.format("%02d", hoursUntil);
                    countdownTimerHours.setText(hoursText);

                    String minsTxt = String.format("%02d", minutesUntil);
                    countdownTimerMinutes.setText(minsTxt);

                    String secTxt = String.format("%02d", secondsUntil);
                    countdownTimerSeconds.setText(secTxt);
                }
                @Override public void onFinish() {
                    countdownContainer.setVisibility(View.GONE);
                }
            }.start();
        } else {
            // For a kick-off already passed, TimeUnit conversions of the negative difference would
            // give negative units, so they are set to zero. Zero days, hours and minutes then
            // satisfy the 15-minute test in activateLiveAudio.
            if(countDownTimer != null)  countDownTimer.cancel();
            daysUntil = 0;
            hoursUntil = 0;
            minutesUntil = 0;
            secondsUntil = 0;

            countdownContainer.setVisibility(View.GONE);
        }
    }


    private void displayMatchScrollerData(MatchesScrollerData scrollerData){

        Fixture featuredMatch = scrollerData.getFeaturedMatch();
        List<Fixture> matches = scrollerData.getFixtures();
        TableData tableData = scrollerData.getTableData();
        // The featured match and its period must be non-null, because the equals call on the next
        // line needs a period.
        if(featuredMatch == null || matches == null) return;

        if(featuredMatch.getPeriod().equals("PreMatch"))  displayCountdown(featuredMatch);

        showListenAndWatchLive(featuredMatch);

        // A window of up to three fixtures is taken: the one before the featured match, the
        // featured match, and the one after, clamped to the list bounds. For example, index 4 of
        // 10 gives 3..6; index 0 gives 0..2; index 9 of 10 gives 8..10. A featured match not found
        // in the list counts as index 0.
        int index = getFeaturedMatchIndex(featuredMatch, matches);
        int listStartIndex = (index - 1 < 0) ? 0 : index - 1;
        int listEndIndex = ((index + 2) > matches.size()) ? matches.size() : (index + 2);
        List<Fixture> shorterList = matches.subList(listStartIndex, listEndIndex);

        int liveMatchIndex = 0;
        for (int i = 0; i < shorterList.size(); i++) {
            Fixture fixture = shorterList.get(i);
            // A featured match that is today and live goes in as a live card and skips the
            // result/fixture split below. Otherwise the scroll target is the item before it: for
            // instance, a featured match at window position 1 that is not live scrolls to 0, and a
            // live one scrolls to 1.
            if(featuredMatch != null && featuredMatch.getMatchID().equals(fixture.getMatchID())){
                if(DateUtil.matchIsToday(mContext, featuredMatch.getKickOffUTC()) && featuredMatch.isLive()){
                    liveMatchIndex = i;
                    adapter.addLiveMatch(fixture);
                    continue;
                } else {
                    liveMatchIndex = i;
                    if(i>0) liveMatchIndex = i-1;
                }
            }

            // Fixtures with a null period are added neither as a result nor as a fixture. Started
            // or finished matches become results, while PreMatch, Postponed and Abandoned ones
            // stay fixtures.
            if(fixture.getPeriod() != null){
                if(!fixture.getPeriod().equals("PreMatch") && !fixture.getPeriod().equals("Postponed") && !fixture.getPeriod().equals("Abandoned")) {
                    adapter.addResult(fixture);
                } else {
                    adapter.addFixture(fixture);
                }
            }
        }
        recycler.scrollToPosition(liveMatchIndex);

        StorageUtil storageUtil = StorageUtil.getInstance(mContext);
        // The first saved team is used; the saved list must be non-empty. Its ID is written into
        // the table data before the table is added, and the table is added only when both the
        // table data and the ID are non-null.
        Team myTeam = (Team) storageUtil.getSavedTeamsListData().get(0);
        String myTeamId = myTeam.getTeamID();
        if(tableData != null && myTeamId != null) {
            tableData.setTeamID(myTeamId);
            adapter.addTable(tableData);
        }
    }


    /**
     * A linear scan by match ID that returns the first match found, or 0 when there is none.
     */
    private int getFeaturedMatchIndex(Fixture featuredMatch, List<Fixture> matches){
        int index = 0;
        if(featuredMatch != null){
            for(int i=0; i<matches.size(); i++){
                Fixture fixture = matches.get(i);
                if(featuredMatch.getMatchID().equals(fixture.getMatchID())){
                    index = i;
                    break;
                }
            }
        } else {
            index = matches.size();
        }
        return index;
    }


    @Override
    public void MatchClicked(Fixture fixture) {
        if(mCallback != null) mCallback.onMatchItemClicked(fixture);
    }

}
