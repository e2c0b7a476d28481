/*
 * Inflates or wraps the match centre layout, a CoordinatorLayout root, and exposes its views as
 * final fields: an app bar with a collapsing toolbar, many image, text and button views, two event
 * RecyclerViews, an included audio-controls binding, and a CustomTabLayout with a ViewPager2.
 * inflate hands the new root to bind, which finds every view by id in the same order as the fields
 * and throws a NullPointerException naming the first one absent. A binding is only returned with
 * all fields set, and the class itself sets no text, listeners or adapters.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

/**
 * Typed handle to the views of R.layout.activity_match_centre.
 */
public final class ActivityMatchCentreBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is not looked up, since bind receives it directly.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * First of the fields bind fills; the fields follow the order of the lookups, and that order
   * decides which absent view an error reports when several are absent.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Each field is typed to the class bind casts to; a view of another class under the same id
   * fails that cast in bind with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView matchCentreBackground;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final LinearLayout toolbarMatchContainer;

  /**
   * toolbarMatchHomeScore and matchCentreHomeScore, like the other toolbar and header pairs of
   * crest, team and score, are distinct views, so text set on one leaves the other unchanged.
   */
  @NonNull
  public final AppCompatImageView toolbarMatchHomeCrest;

  @NonNull
  public final AppCompatTextView toolbarMatchHomeTeam;

  @NonNull
  public final AppCompatTextView toolbarMatchHomeScore;

  @NonNull
  public final AppCompatTextView toolbarMatchTime;

  @NonNull
  public final AppCompatTextView toolbarMatchAwayScore;

  @NonNull
  public final AppCompatTextView toolbarMatchAwayTeam;

  @NonNull
  public final AppCompatImageView toolbarMatchAwayCrest;

  /**
   * Crest, date and location are plain image and text views; nothing in this class formats or
   * fills them.
   */
  @NonNull
  public final AppCompatImageView matchCentreCompetitionCrest;

  @NonNull
  public final AppCompatTextView matchCentreDate;

  @NonNull
  public final AppCompatTextView matchCentreLocation;

  /**
   * The container and the views inside it are bound as separate fields, so its children stay
   * reachable through the binding whatever is done to the container.
   */
  @NonNull
  public final LinearLayout matchCentrePreMatchContainer;

  /**
   * The Pre fields are distinct objects from matchCentreHomeCrest and its set below; both sets
   * exist in every binding at once, whatever state the screen shows.
   */
  @NonNull
  public final AppCompatImageView matchCentreHomeCrestPre;

  @NonNull
  public final AppCompatTextView matchCentreHomeTeamPre;

  @NonNull
  public final AppCompatImageView matchCentreAwayCrestPre;

  @NonNull
  public final AppCompatTextView matchCentreAwayTeamPre;

  /**
   * The countdown container and its four text views are each set on their own; nothing here ties
   * them together or runs a timer.
   */
  @NonNull
  public final LinearLayout matchCentreCountdownContainer;

  @NonNull
  public final AppCompatTextView matchCentreCountdownTimerDays;

  @NonNull
  public final AppCompatTextView matchCentreCountdownTimerHours;

  @NonNull
  public final AppCompatTextView matchCentreCountdownTimerMinutes;

  @NonNull
  public final AppCompatTextView matchCentreCountdownTimerSeconds;

  @NonNull
  public final LinearLayout matchCentreInMatchContainer;

  @NonNull
  public final AppCompatImageView matchCentreHomeCrest;

  @NonNull
  public final AppCompatTextView matchCentreHomeTeam;

  @NonNull
  public final AppCompatTextView matchCentreHomeScore;

  /**
   * A RecyclerView shows nothing until it has a layout manager and an adapter;
   * matchCentreAwayEvents below needs its own.
   */
  @NonNull
  public final RecyclerView matchCentreHomeEvents;

  @NonNull
  public final AppCompatImageView matchCentreAwayCrest;

  @NonNull
  public final AppCompatTextView matchCentreAwayTeam;

  @NonNull
  public final AppCompatTextView matchCentreAwayScore;

  @NonNull
  public final RecyclerView matchCentreAwayEvents;

  /**
   * Five text views, matchCentreStatus through matchCentreReferee, each bound alone and filled by
   * the caller.
   */
  @NonNull
  public final AppCompatTextView matchCentreStatus;

  @NonNull
  public final AppCompatTextView matchCentreMinutes;

  @NonNull
  public final AppCompatTextView matchCentreExtraInfo;

  @NonNull
  public final AppCompatTextView matchCentreAttendance;

  @NonNull
  public final AppCompatTextView matchCentreReferee;

  /**
   * Sponsor container with its text and logo; bound even when the screen keeps them hidden, since
   * every id here is required.
   */
  @NonNull
  public final LinearLayout sponsorContainer;

  @NonNull
  public final AppCompatTextView sponsorSupportingText;

  @NonNull
  public final AppCompatImageView sponsorLogo;

  /**
   * The action containers and the buttons inside them are all required ids; a layout that drops
   * any one of them makes bind throw.
   */
  @NonNull
  public final LinearLayout matchCentreActionsContainer;

  @NonNull
  public final LinearLayout matchCentreNonSubActions;

  @NonNull
  public final LinearLayout matchCentreBuyTicketsContainer;

  @NonNull
  public final AppCompatButton matchCentreBuyTickets;

  @NonNull
  public final AppCompatButton matchCentreReportButton;

  @NonNull
  public final AppCompatButton matchCentreVideoHighlightsButtonButton;

  @NonNull
  public final LinearLayout matchCentrePackagesContainer;

  @NonNull
  public final LinearLayout matchCentreSubscriberActions;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View matchCentreSubscriberActionsSplitter;

  @NonNull
  public final LinearLayout matchCentreWatchLiveContainer;

  @NonNull
  public final AppCompatButton matchCentreWatchLive;

  @NonNull
  public final LinearLayout matchCentreListenLiveContainer;

  @NonNull
  public final AppCompatButton matchCentreListenLive;

  /**
   * The LinearLayout that holds the audio controls; audioControls below is the included layout's
   * binding, not this container.
   */
  @NonNull
  public final LinearLayout audioControlContainer;

  /**
   * Held as FragmentAudioControlsBinding, so the audio bar's inner views are reached through this
   * object.
   */
  @NonNull
  public final FragmentAudioControlsBinding audioControls;

  /**
   * Fan engagement containers and the four prediction rows are all LinearLayouts; their content
   * and clicks are set by the caller.
   */
  @NonNull
  public final LinearLayout fanEngagementContainer;

  @NonNull
  public final LinearLayout fanEngagementPregameContainer;

  @NonNull
  public final LinearLayout scorePredictor;

  @NonNull
  public final LinearLayout scorePrediction;

  @NonNull
  public final LinearLayout lineupPredictor;

  @NonNull
  public final LinearLayout lineupPrediction;

  /**
   * The tab strip and pager are only found here; nothing in this class links them.
   */
  @NonNull
  public final CustomTabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so instances come only from bind; arguments arrive by position in field order, and
   * swapping two of the same type would still compile but put the wrong views in the fields.
   */
  private ActivityMatchCentreBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppCompatImageView matchCentreBackground, @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarContainer, @NonNull AppCompatImageButton toolbarBack, @NonNull LinearLayout toolbarMatchContainer, @NonNull AppCompatImageView toolbarMatchHomeCrest, @NonNull AppCompatTextView toolbarMatchHomeTeam, @NonNull AppCompatTextView toolbarMatchHomeScore, @NonNull AppCompatTextView toolbarMatchTime, @NonNull AppCompatTextView toolbarMatchAwayScore, @NonNull AppCompatTextView toolbarMatchAwayTeam, @NonNull AppCompatImageView toolbarMatchAwayCrest, @NonNull AppCompatImageView matchCentreCompetitionCrest, @NonNull AppCompatTextView matchCentreDate, @NonNull AppCompatTextView matchCentreLocation, @NonNull LinearLayout matchCentrePreMatchContainer, @NonNull AppCompatImageView matchCentreHomeCrestPre, @NonNull AppCompatTextView matchCentreHomeTeamPre, @NonNull AppCompatImageView matchCentreAwayCrestPre, @NonNull AppCompatTextView matchCentreAwayTeamPre, @NonNull LinearLayout matchCentreCountdownContainer, @NonNull AppCompatTextView matchCentreCountdownTimerDays, @NonNull AppCompatTextView matchCentreCountdownTimerHours, @NonNull AppCompatTextView matchCentreCountdownTimerMinutes, @NonNull AppCompatTextView matchCentreCountdownTimerSeconds, @NonNull LinearLayout matchCentreInMatchContainer, @NonNull AppCompatImageView matchCentreHomeCrest, @NonNull AppCompatTextView matchCentreHomeTeam, @NonNull AppCompatTextView matchCentreHomeScore, @NonNull RecyclerView matchCentreHomeEvents, @NonNull AppCompatImageView matchCentreAwayCrest, @NonNull AppCompatTextView matchCentreAwayTeam, @NonNull AppCompatTextView matchCentreAwayScore, @NonNull RecyclerView matchCentreAwayEvents, @NonNull AppCompatTextView matchCentreStatus, @NonNull AppCompatTextView matchCentreMinutes, @NonNull AppCompatTextView matchCentreExtraInfo, @NonNull AppCompatTextView matchCentreAttendance, @NonNull AppCompatTextView matchCentreReferee, @NonNull LinearLayout sponsorContainer, @NonNull AppCompatTextView sponsorSupportingText, @NonNull AppCompatImageView sponsorLogo, @NonNull LinearLayout matchCentreActionsContainer, @NonNull LinearLayout matchCentreNonSubActions, @NonNull LinearLayout matchCentreBuyTicketsContainer, @NonNull AppCompatButton matchCentreBuyTickets, @NonNull AppCompatButton matchCentreReportButton, @NonNull AppCompatButton matchCentreVideoHighlightsButtonButton, @NonNull LinearLayout matchCentrePackagesContainer, @NonNull LinearLayout matchCentreSubscriberActions, @NonNull View matchCentreSubscriberActionsSplitter, @NonNull LinearLayout matchCentreWatchLiveContainer, @NonNull AppCompatButton matchCentreWatchLive, @NonNull LinearLayout matchCentreListenLiveContainer, @NonNull AppCompatButton matchCentreListenLive, @NonNull LinearLayout audioControlContainer, @NonNull FragmentAudioControlsBinding audioControls, @NonNull LinearLayout fanEngagementContainer, @NonNull LinearLayout fanEngagementPregameContainer, @NonNull LinearLayout scorePredictor, @NonNull LinearLayout scorePrediction, @NonNull LinearLayout lineupPredictor, @NonNull LinearLayout lineupPrediction, @NonNull CustomTabLayout tabs, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.matchCentreBackground = matchCentreBackground;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarBack = toolbarBack;
    this.toolbarMatchContainer = toolbarMatchContainer;
    this.toolbarMatchHomeCrest = toolbarMatchHomeCrest;
    this.toolbarMatchHomeTeam = toolbarMatchHomeTeam;
    this.toolbarMatchHomeScore = toolbarMatchHomeScore;
    this.toolbarMatchTime = toolbarMatchTime;
    this.toolbarMatchAwayScore = toolbarMatchAwayScore;
    this.toolbarMatchAwayTeam = toolbarMatchAwayTeam;
    this.toolbarMatchAwayCrest = toolbarMatchAwayCrest;
    this.matchCentreCompetitionCrest = matchCentreCompetitionCrest;
    this.matchCentreDate = matchCentreDate;
    this.matchCentreLocation = matchCentreLocation;
    this.matchCentrePreMatchContainer = matchCentrePreMatchContainer;
    this.matchCentreHomeCrestPre = matchCentreHomeCrestPre;
    this.matchCentreHomeTeamPre = matchCentreHomeTeamPre;
    this.matchCentreAwayCrestPre = matchCentreAwayCrestPre;
    this.matchCentreAwayTeamPre = matchCentreAwayTeamPre;
    this.matchCentreCountdownContainer = matchCentreCountdownContainer;
    this.matchCentreCountdownTimerDays = matchCentreCountdownTimerDays;
    this.matchCentreCountdownTimerHours = matchCentreCountdownTimerHours;
    this.matchCentreCountdownTimerMinutes = matchCentreCountdownTimerMinutes;
    this.matchCentreCountdownTimerSeconds = matchCentreCountdownTimerSeconds;
    this.matchCentreInMatchContainer = matchCentreInMatchContainer;
    this.matchCentreHomeCrest = matchCentreHomeCrest;
    this.matchCentreHomeTeam = matchCentreHomeTeam;
    this.matchCentreHomeScore = matchCentreHomeScore;
    this.matchCentreHomeEvents = matchCentreHomeEvents;
    this.matchCentreAwayCrest = matchCentreAwayCrest;
    this.matchCentreAwayTeam = matchCentreAwayTeam;
    this.matchCentreAwayScore = matchCentreAwayScore;
    this.matchCentreAwayEvents = matchCentreAwayEvents;
    this.matchCentreStatus = matchCentreStatus;
    this.matchCentreMinutes = matchCentreMinutes;
    this.matchCentreExtraInfo = matchCentreExtraInfo;
    this.matchCentreAttendance = matchCentreAttendance;
    this.matchCentreReferee = matchCentreReferee;
    this.sponsorContainer = sponsorContainer;
    this.sponsorSupportingText = sponsorSupportingText;
    this.sponsorLogo = sponsorLogo;
    this.matchCentreActionsContainer = matchCentreActionsContainer;
    this.matchCentreNonSubActions = matchCentreNonSubActions;
    this.matchCentreBuyTicketsContainer = matchCentreBuyTicketsContainer;
    this.matchCentreBuyTickets = matchCentreBuyTickets;
    this.matchCentreReportButton = matchCentreReportButton;
    this.matchCentreVideoHighlightsButtonButton = matchCentreVideoHighlightsButtonButton;
    this.matchCentrePackagesContainer = matchCentrePackagesContainer;
    this.matchCentreSubscriberActions = matchCentreSubscriberActions;
    this.matchCentreSubscriberActionsSplitter = matchCentreSubscriberActionsSplitter;
    this.matchCentreWatchLiveContainer = matchCentreWatchLiveContainer;
    this.matchCentreWatchLive = matchCentreWatchLive;
    this.matchCentreListenLiveContainer = matchCentreListenLiveContainer;
    this.matchCentreListenLive = matchCentreListenLive;
    this.audioControlContainer = audioControlContainer;
    this.audioControls = audioControls;
    this.fanEngagementContainer = fanEngagementContainer;
    this.fanEngagementPregameContainer = fanEngagementPregameContainer;
    this.scorePredictor = scorePredictor;
    this.scorePrediction = scorePrediction;
    this.lineupPredictor = lineupPredictor;
    this.lineupPrediction = lineupPrediction;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The same CoordinatorLayout bind received.
    return rootView;
  }

  @NonNull
  public static ActivityMatchCentreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchCentreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params, then added by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_match_centre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so inflating a layout that lacks one of the ids fails here with
    // the exception from bind.
    return bind(root);
  }

  @NonNull
  public static ActivityMatchCentreBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; each step sets it before searching so the error can name
    // the failed id.
    int id;
    // Any break leaves this block and skips the constructor call; only a full pass over every
    // lookup reaches the return.
    missingId: {
      id = R.id.appbar;
      // findChildViewById casts its result to the declared type; a view of another class under
      // this id throws ClassCastException here, not the missing-view error.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.match_centre_background;
      AppCompatImageView matchCentreBackground = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreBackground == null) {
        break missingId;
      }

      // Lookups are independent: finding toolbar checks only that the id exists under the root,
      // not where in the tree it sits.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_match_container;
      LinearLayout toolbarMatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMatchContainer == null) {
        break missingId;
      }

      // The seven toolbar match views are checked in a row; the first absent one stops the scan.
      id = R.id.toolbar_match_home_crest;
      AppCompatImageView toolbarMatchHomeCrest = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMatchHomeCrest == null) {
        break missingId;
      }

      id = R.id.toolbar_match_home_team;
      AppCompatTextView toolbarMatchHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMatchHomeTeam == null) {
        break missingId;
      }

      id = R.id.toolbar_match_home_score;
      AppCompatTextView toolbarMatchHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMatchHomeScore == null) {
        break missingId;
      }

      id = R.id.toolbar_match_time;
      AppCompatTextView toolbarMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMatchTime == null) {
        break missingId;
      }

      id = R.id.toolbar_match_away_score;
      AppCompatTextView toolbarMatchAwayScore = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMatchAwayScore == null) {
        break missingId;
      }

      id = R.id.toolbar_match_away_team;
      AppCompatTextView toolbarMatchAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMatchAwayTeam == null) {
        break missingId;
      }

      id = R.id.toolbar_match_away_crest;
      AppCompatImageView toolbarMatchAwayCrest = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMatchAwayCrest == null) {
        break missingId;
      }

      id = R.id.match_centre_competition_crest;
      AppCompatImageView matchCentreCompetitionCrest = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreCompetitionCrest == null) {
        break missingId;
      }

      id = R.id.match_centre_date;
      AppCompatTextView matchCentreDate = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreDate == null) {
        break missingId;
      }

      id = R.id.match_centre_location;
      AppCompatTextView matchCentreLocation = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreLocation == null) {
        break missingId;
      }

      // If this container is absent the block breaks here, so none of the four Pre views after it
      // is searched for.
      id = R.id.match_centre_pre_match_container;
      LinearLayout matchCentrePreMatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchCentrePreMatchContainer == null) {
        break missingId;
      }

      id = R.id.match_centre_home_crest_pre;
      AppCompatImageView matchCentreHomeCrestPre = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreHomeCrestPre == null) {
        break missingId;
      }

      id = R.id.match_centre_home_team_pre;
      AppCompatTextView matchCentreHomeTeamPre = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreHomeTeamPre == null) {
        break missingId;
      }

      id = R.id.match_centre_away_crest_pre;
      AppCompatImageView matchCentreAwayCrestPre = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreAwayCrestPre == null) {
        break missingId;
      }

      id = R.id.match_centre_away_team_pre;
      AppCompatTextView matchCentreAwayTeamPre = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreAwayTeamPre == null) {
        break missingId;
      }

      id = R.id.match_centre_countdown_container;
      LinearLayout matchCentreCountdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreCountdownContainer == null) {
        break missingId;
      }

      id = R.id.match_centre_countdown_timer_days;
      AppCompatTextView matchCentreCountdownTimerDays = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreCountdownTimerDays == null) {
        break missingId;
      }

      id = R.id.match_centre_countdown_timer_hours;
      AppCompatTextView matchCentreCountdownTimerHours = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreCountdownTimerHours == null) {
        break missingId;
      }

      id = R.id.match_centre_countdown_timer_minutes;
      AppCompatTextView matchCentreCountdownTimerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreCountdownTimerMinutes == null) {
        break missingId;
      }

      // Example: with every earlier view present but this one absent, the block breaks at this
      // step and the message ends in :id/match_centre_countdown_timer_seconds.
      id = R.id.match_centre_countdown_timer_seconds;
      AppCompatTextView matchCentreCountdownTimerSeconds = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreCountdownTimerSeconds == null) {
        break missingId;
      }

      id = R.id.match_centre_in_match_container;
      LinearLayout matchCentreInMatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreInMatchContainer == null) {
        break missingId;
      }

      id = R.id.match_centre_home_crest;
      AppCompatImageView matchCentreHomeCrest = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreHomeCrest == null) {
        break missingId;
      }

      id = R.id.match_centre_home_team;
      AppCompatTextView matchCentreHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreHomeTeam == null) {
        break missingId;
      }

      id = R.id.match_centre_home_score;
      AppCompatTextView matchCentreHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreHomeScore == null) {
        break missingId;
      }

      // The event lists are looked up as RecyclerViews; a view of another class under either id
      // fails the cast.
      id = R.id.match_centre_home_events;
      RecyclerView matchCentreHomeEvents = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreHomeEvents == null) {
        break missingId;
      }

      id = R.id.match_centre_away_crest;
      AppCompatImageView matchCentreAwayCrest = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreAwayCrest == null) {
        break missingId;
      }

      id = R.id.match_centre_away_team;
      AppCompatTextView matchCentreAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreAwayTeam == null) {
        break missingId;
      }

      id = R.id.match_centre_away_score;
      AppCompatTextView matchCentreAwayScore = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreAwayScore == null) {
        break missingId;
      }

      id = R.id.match_centre_away_events;
      RecyclerView matchCentreAwayEvents = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreAwayEvents == null) {
        break missingId;
      }

      id = R.id.match_centre_status;
      AppCompatTextView matchCentreStatus = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreStatus == null) {
        break missingId;
      }

      id = R.id.match_centre_minutes;
      AppCompatTextView matchCentreMinutes = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreMinutes == null) {
        break missingId;
      }

      id = R.id.match_centre_extra_info;
      AppCompatTextView matchCentreExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreExtraInfo == null) {
        break missingId;
      }

      id = R.id.match_centre_attendance;
      AppCompatTextView matchCentreAttendance = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreAttendance == null) {
        break missingId;
      }

      id = R.id.match_centre_referee;
      AppCompatTextView matchCentreReferee = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreReferee == null) {
        break missingId;
      }

      // Sponsor lookups come after the referee text, so an error naming a sponsor id means every
      // view before it was found.
      id = R.id.sponsor_container;
      LinearLayout sponsorContainer = ViewBindings.findChildViewById(rootView, id);
      if (sponsorContainer == null) {
        break missingId;
      }

      id = R.id.sponsor_supporting_text;
      AppCompatTextView sponsorSupportingText = ViewBindings.findChildViewById(rootView, id);
      if (sponsorSupportingText == null) {
        break missingId;
      }

      id = R.id.sponsor_logo;
      AppCompatImageView sponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLogo == null) {
        break missingId;
      }

      id = R.id.match_centre_actions_container;
      LinearLayout matchCentreActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreActionsContainer == null) {
        break missingId;
      }

      id = R.id.match_centre_non_sub_actions;
      LinearLayout matchCentreNonSubActions = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreNonSubActions == null) {
        break missingId;
      }

      id = R.id.match_centre_buy_tickets_container;
      LinearLayout matchCentreBuyTicketsContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreBuyTicketsContainer == null) {
        break missingId;
      }

      id = R.id.match_centre_buy_tickets;
      AppCompatButton matchCentreBuyTickets = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreBuyTickets == null) {
        break missingId;
      }

      id = R.id.match_centre_report_button;
      AppCompatButton matchCentreReportButton = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreReportButton == null) {
        break missingId;
      }

      id = R.id.match_centre_video_highlights_button_button;
      AppCompatButton matchCentreVideoHighlightsButtonButton = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreVideoHighlightsButtonButton == null) {
        break missingId;
      }

      id = R.id.match_centre_packages_container;
      LinearLayout matchCentrePackagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchCentrePackagesContainer == null) {
        break missingId;
      }

      id = R.id.match_centre_subscriber_actions;
      LinearLayout matchCentreSubscriberActions = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreSubscriberActions == null) {
        break missingId;
      }

      // Looked up as View, so a view of any class under this id passes.
      id = R.id.match_centre_subscriber_actions_splitter;
      View matchCentreSubscriberActionsSplitter = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreSubscriberActionsSplitter == null) {
        break missingId;
      }

      id = R.id.match_centre_watch_live_container;
      LinearLayout matchCentreWatchLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreWatchLiveContainer == null) {
        break missingId;
      }

      id = R.id.match_centre_watch_live;
      AppCompatButton matchCentreWatchLive = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreWatchLive == null) {
        break missingId;
      }

      id = R.id.match_centre_listen_live_container;
      LinearLayout matchCentreListenLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreListenLiveContainer == null) {
        break missingId;
      }

      id = R.id.match_centre_listen_live;
      AppCompatButton matchCentreListenLive = ViewBindings.findChildViewById(rootView, id);
      if (matchCentreListenLive == null) {
        break missingId;
      }

      id = R.id.audio_control_container;
      LinearLayout audioControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioControlContainer == null) {
        break missingId;
      }

      // The include is found as a plain View and only checked for presence before being wrapped.
      id = R.id.audio_controls;
      View audioControls = ViewBindings.findChildViewById(rootView, id);
      if (audioControls == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so the audio binding is built even when a
      // later id is absent and the whole bind then throws.
      FragmentAudioControlsBinding binding_audioControls = FragmentAudioControlsBinding.bind(audioControls);

      id = R.id.fan_engagement_container;
      LinearLayout fanEngagementContainer = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementContainer == null) {
        break missingId;
      }

      id = R.id.fan_engagement_pregame_container;
      LinearLayout fanEngagementPregameContainer = ViewBindings.findChildViewById(rootView, id);
      if (fanEngagementPregameContainer == null) {
        break missingId;
      }

      id = R.id.score_predictor;
      LinearLayout scorePredictor = ViewBindings.findChildViewById(rootView, id);
      if (scorePredictor == null) {
        break missingId;
      }

      id = R.id.score_prediction;
      LinearLayout scorePrediction = ViewBindings.findChildViewById(rootView, id);
      if (scorePrediction == null) {
        break missingId;
      }

      id = R.id.lineup_predictor;
      LinearLayout lineupPredictor = ViewBindings.findChildViewById(rootView, id);
      if (lineupPredictor == null) {
        break missingId;
      }

      id = R.id.lineup_prediction;
      LinearLayout lineupPrediction = ViewBindings.findChildViewById(rootView, id);
      if (lineupPrediction == null) {
        break missingId;
      }

      // The last two lookups; reaching them means every earlier id was found.
      id = R.id.tabs;
      CustomTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the included view goes in as
      // binding_audioControls, the wrapped form, not the raw View.
      return new ActivityMatchCentreBinding((CoordinatorLayout) rootView, appbar, collapsingToolbar, matchCentreBackground, toolbar, toolbarContainer, toolbarBack, toolbarMatchContainer, toolbarMatchHomeCrest, toolbarMatchHomeTeam, toolbarMatchHomeScore, toolbarMatchTime, toolbarMatchAwayScore, toolbarMatchAwayTeam, toolbarMatchAwayCrest, matchCentreCompetitionCrest, matchCentreDate, matchCentreLocation, matchCentrePreMatchContainer, matchCentreHomeCrestPre, matchCentreHomeTeamPre, matchCentreAwayCrestPre, matchCentreAwayTeamPre, matchCentreCountdownContainer, matchCentreCountdownTimerDays, matchCentreCountdownTimerHours, matchCentreCountdownTimerMinutes, matchCentreCountdownTimerSeconds, matchCentreInMatchContainer, matchCentreHomeCrest, matchCentreHomeTeam, matchCentreHomeScore, matchCentreHomeEvents, matchCentreAwayCrest, matchCentreAwayTeam, matchCentreAwayScore, matchCentreAwayEvents, matchCentreStatus, matchCentreMinutes, matchCentreExtraInfo, matchCentreAttendance, matchCentreReferee, sponsorContainer, sponsorSupportingText, sponsorLogo, matchCentreActionsContainer, matchCentreNonSubActions, matchCentreBuyTicketsContainer, matchCentreBuyTickets, matchCentreReportButton, matchCentreVideoHighlightsButtonButton, matchCentrePackagesContainer, matchCentreSubscriberActions, matchCentreSubscriberActionsSplitter, matchCentreWatchLiveContainer, matchCentreWatchLive, matchCentreListenLiveContainer, matchCentreListenLive, audioControlContainer, binding_audioControls, fanEngagementContainer, fanEngagementPregameContainer, scorePredictor, scorePrediction, lineupPredictor, lineupPrediction, tabs, viewpager);
    }
    // Resource name of the failing id, in package:type/entry form; for an absent tabs view the
    // message ends in :id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller that catches only other exception types will
    // not handle an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
