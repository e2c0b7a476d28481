/*
 * Wraps one inflated fixtures_item_next_match layout so callers reach its 33 child views through
 * typed final fields instead of repeated lookups. Either inflate overload inflates the layout and
 * passes the result to bind. bind finds each required child by resource ID in a fixed order and
 * hands them all to the private constructor. If any child is absent, bind stops at the first
 * missing one and throws a NullPointerException naming that ID, so an instance exists only once
 * every field is filled. The instance holds view references only and keeps no other state.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Implements ViewBinding, so generic code can ask any binding for its root through getRoot without
 * knowing the concrete layout.
 */
public final class FixturesItemNextMatchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it was given, so
   * the layout's top-level element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set once by the constructor. It refers to the child whose
   * ID bind looks up under the snake-case form of its name; for example, this one refers to
   * featured_match_background_gradient.
   */
  @NonNull
  public final AppCompatImageView featuredMatchBackgroundGradient;

  @NonNull
  public final AppCompatImageView featuredMatchBackgroundImage;

  @NonNull
  public final AppCompatImageView nextMatchAwayCrest;

  @NonNull
  public final AppCompatTextView nextMatchAwayScore;

  @NonNull
  public final AppCompatTextView nextMatchAwayTeam;

  @NonNull
  public final AppCompatImageView nextMatchCompetitionLogo;

  @NonNull
  public final LinearLayout nextMatchContainer;

  @NonNull
  public final AppCompatTextView nextMatchDateTime;

  @NonNull
  public final AppCompatButton nextMatchEcalButton;

  @NonNull
  public final LinearLayout nextMatchEcalContainer;

  @NonNull
  public final AppCompatTextView nextMatchExtraInfo;

  @NonNull
  public final AppCompatTextView nextMatchExtraInfoReason;

  @NonNull
  public final AppCompatImageView nextMatchHomeCrest;

  @NonNull
  public final AppCompatTextView nextMatchHomeScore;

  @NonNull
  public final AppCompatTextView nextMatchHomeTeam;

  @NonNull
  public final AppCompatButton nextMatchListenLive;

  @NonNull
  public final LinearLayout nextMatchListenLiveContainer;

  @NonNull
  public final AppCompatTextView nextMatchLocation;

  @NonNull
  public final AppCompatButton nextMatchMatchCentreButton;

  @NonNull
  public final AppCompatTextView nextMatchMinutes;

  @NonNull
  public final LinearLayout nextMatchOptionalActionsContainer;

  @NonNull
  public final AppCompatButton nextMatchPackagesButton;

  @NonNull
  public final LinearLayout nextMatchPackagesContainer;

  @NonNull
  public final AppCompatTextView nextMatchPackagesText;

  @NonNull
  public final LinearLayout nextMatchScoreContainer;

  @NonNull
  public final AppCompatTextView nextMatchStatus;

  @NonNull
  public final LinearLayout nextMatchSubscriberActions;

  /**
   * Typed as a plain View, so bind accepts whatever widget class carries
   * next_match_subscriber_actions_splitter.
   */
  @NonNull
  public final View nextMatchSubscriberActionsSplitter;

  @NonNull
  public final AppCompatButton nextMatchWatchLive;

  @NonNull
  public final LinearLayout nextMatchWatchLiveContainer;

  @NonNull
  public final LinearLayout sponsorContainer;

  @NonNull
  public final AppCompatImageView sponsorLogo;

  @NonNull
  public final AppCompatTextView sponsorSupportingText;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null view for
   * every parameter. The parameter order must match the argument list at the end of bind exactly.
   * Many neighbouring parameters share a type, so swapping two of them would still compile but
   * would wire the wrong views.
   */
  private FixturesItemNextMatchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView featuredMatchBackgroundGradient,
      @NonNull AppCompatImageView featuredMatchBackgroundImage,
      @NonNull AppCompatImageView nextMatchAwayCrest, @NonNull AppCompatTextView nextMatchAwayScore,
      @NonNull AppCompatTextView nextMatchAwayTeam,
      @NonNull AppCompatImageView nextMatchCompetitionLogo,
      @NonNull LinearLayout nextMatchContainer, @NonNull AppCompatTextView nextMatchDateTime,
      @NonNull AppCompatButton nextMatchEcalButton, @NonNull LinearLayout nextMatchEcalContainer,
      @NonNull AppCompatTextView nextMatchExtraInfo,
      @NonNull AppCompatTextView nextMatchExtraInfoReason,
      @NonNull AppCompatImageView nextMatchHomeCrest, @NonNull AppCompatTextView nextMatchHomeScore,
      @NonNull AppCompatTextView nextMatchHomeTeam, @NonNull AppCompatButton nextMatchListenLive,
      @NonNull LinearLayout nextMatchListenLiveContainer,
      @NonNull AppCompatTextView nextMatchLocation,
      @NonNull AppCompatButton nextMatchMatchCentreButton,
      @NonNull AppCompatTextView nextMatchMinutes,
      @NonNull LinearLayout nextMatchOptionalActionsContainer,
      @NonNull AppCompatButton nextMatchPackagesButton,
      @NonNull LinearLayout nextMatchPackagesContainer,
      @NonNull AppCompatTextView nextMatchPackagesText,
      @NonNull LinearLayout nextMatchScoreContainer, @NonNull AppCompatTextView nextMatchStatus,
      @NonNull LinearLayout nextMatchSubscriberActions,
      @NonNull View nextMatchSubscriberActionsSplitter,
      @NonNull AppCompatButton nextMatchWatchLive,
      @NonNull LinearLayout nextMatchWatchLiveContainer,
      @NonNull LinearLayout sponsorContainer, @NonNull AppCompatImageView sponsorLogo,
      @NonNull AppCompatTextView sponsorSupportingText) {
    // Plain assignments with no checks; non-null fields rely on bind having rejected any missing
    // view first.
    this.rootView = rootView;
    this.featuredMatchBackgroundGradient = featuredMatchBackgroundGradient;
    this.featuredMatchBackgroundImage = featuredMatchBackgroundImage;
    this.nextMatchAwayCrest = nextMatchAwayCrest;
    this.nextMatchAwayScore = nextMatchAwayScore;
    this.nextMatchAwayTeam = nextMatchAwayTeam;
    this.nextMatchCompetitionLogo = nextMatchCompetitionLogo;
    this.nextMatchContainer = nextMatchContainer;
    this.nextMatchDateTime = nextMatchDateTime;
    this.nextMatchEcalButton = nextMatchEcalButton;
    this.nextMatchEcalContainer = nextMatchEcalContainer;
    this.nextMatchExtraInfo = nextMatchExtraInfo;
    this.nextMatchExtraInfoReason = nextMatchExtraInfoReason;
    this.nextMatchHomeCrest = nextMatchHomeCrest;
    this.nextMatchHomeScore = nextMatchHomeScore;
    this.nextMatchHomeTeam = nextMatchHomeTeam;
    this.nextMatchListenLive = nextMatchListenLive;
    this.nextMatchListenLiveContainer = nextMatchListenLiveContainer;
    this.nextMatchLocation = nextMatchLocation;
    this.nextMatchMatchCentreButton = nextMatchMatchCentreButton;
    this.nextMatchMinutes = nextMatchMinutes;
    this.nextMatchOptionalActionsContainer = nextMatchOptionalActionsContainer;
    this.nextMatchPackagesButton = nextMatchPackagesButton;
    this.nextMatchPackagesContainer = nextMatchPackagesContainer;
    this.nextMatchPackagesText = nextMatchPackagesText;
    this.nextMatchScoreContainer = nextMatchScoreContainer;
    this.nextMatchStatus = nextMatchStatus;
    this.nextMatchSubscriberActions = nextMatchSubscriberActions;
    this.nextMatchSubscriberActionsSplitter = nextMatchSubscriberActionsSplitter;
    this.nextMatchWatchLive = nextMatchWatchLive;
    this.nextMatchWatchLiveContainer = nextMatchWatchLiveContainer;
    this.sponsorContainer = sponsorContainer;
    this.sponsorLogo = sponsorLogo;
    this.sponsorSupportingText = sponsorSupportingText;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, with the narrowed return type, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. The root's layout_ attributes get no parent to build
   * layout params from, and the view stays detached.
   */
  @NonNull
  public static FixturesItemNextMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixturesItemNextMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. Passing parent
    // still lets the inflater build layout params from the root's layout_ attributes. Attaching
    // manually afterwards keeps root pointing at the inflated view. If the inflater attached it,
    // inflate would return parent instead.
    View root = inflater.inflate(R.layout.fixtures_item_next_match, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required child is missing, the exception is thrown with the
    // view already added to parent.
    return bind(root);
  }

  /**
   * Resolves every required child under rootView in the order of the checks below. rootView must
   * be a LinearLayout that carries all 33 IDs, as the root of fixtures_item_next_match does.
   */
  @NonNull
  public static FixturesItemNextMatchBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with break,
    // skipping the constructor call at the end.
    missingId: {
      id = R.id.featured_match_background_gradient;
      // findChildViewById searches rootView's descendants and returns null when nothing matches.
      // The result is cast to the declared type, so a view with this ID but a different class
      // fails with ClassCastException rather than the missing-ID error.
      AppCompatImageView featuredMatchBackgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (featuredMatchBackgroundGradient == null) {
        break missingId;
      }

      id = R.id.featured_match_background_image;
      AppCompatImageView featuredMatchBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (featuredMatchBackgroundImage == null) {
        break missingId;
      }

      id = R.id.next_match_away_crest;
      AppCompatImageView nextMatchAwayCrest = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchAwayCrest == null) {
        break missingId;
      }

      id = R.id.next_match_away_score;
      AppCompatTextView nextMatchAwayScore = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchAwayScore == null) {
        break missingId;
      }

      id = R.id.next_match_away_team;
      AppCompatTextView nextMatchAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchAwayTeam == null) {
        break missingId;
      }

      id = R.id.next_match_competition_logo;
      AppCompatImageView nextMatchCompetitionLogo = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchCompetitionLogo == null) {
        break missingId;
      }

      id = R.id.next_match_container;
      LinearLayout nextMatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchContainer == null) {
        break missingId;
      }

      id = R.id.next_match_date_time;
      AppCompatTextView nextMatchDateTime = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchDateTime == null) {
        break missingId;
      }

      id = R.id.next_match_ecal_button;
      AppCompatButton nextMatchEcalButton = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchEcalButton == null) {
        break missingId;
      }

      id = R.id.next_match_ecal_container;
      LinearLayout nextMatchEcalContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchEcalContainer == null) {
        break missingId;
      }

      id = R.id.next_match_extra_info;
      AppCompatTextView nextMatchExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchExtraInfo == null) {
        break missingId;
      }

      id = R.id.next_match_extra_info_reason;
      AppCompatTextView nextMatchExtraInfoReason = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchExtraInfoReason == null) {
        break missingId;
      }

      id = R.id.next_match_home_crest;
      AppCompatImageView nextMatchHomeCrest = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchHomeCrest == null) {
        break missingId;
      }

      id = R.id.next_match_home_score;
      AppCompatTextView nextMatchHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchHomeScore == null) {
        break missingId;
      }

      id = R.id.next_match_home_team;
      AppCompatTextView nextMatchHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchHomeTeam == null) {
        break missingId;
      }

      id = R.id.next_match_listen_live;
      AppCompatButton nextMatchListenLive = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchListenLive == null) {
        break missingId;
      }

      id = R.id.next_match_listen_live_container;
      LinearLayout nextMatchListenLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchListenLiveContainer == null) {
        break missingId;
      }

      id = R.id.next_match_location;
      AppCompatTextView nextMatchLocation = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchLocation == null) {
        break missingId;
      }

      id = R.id.next_match_match_centre_button;
      AppCompatButton nextMatchMatchCentreButton = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchMatchCentreButton == null) {
        break missingId;
      }

      id = R.id.next_match_minutes;
      AppCompatTextView nextMatchMinutes = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchMinutes == null) {
        break missingId;
      }

      id = R.id.next_match_optional_actions_container;
      LinearLayout nextMatchOptionalActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchOptionalActionsContainer == null) {
        break missingId;
      }

      id = R.id.next_match_packages_button;
      AppCompatButton nextMatchPackagesButton = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchPackagesButton == null) {
        break missingId;
      }

      id = R.id.next_match_packages_container;
      LinearLayout nextMatchPackagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchPackagesContainer == null) {
        break missingId;
      }

      id = R.id.next_match_packages_text;
      AppCompatTextView nextMatchPackagesText = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchPackagesText == null) {
        break missingId;
      }

      id = R.id.next_match_score_container;
      LinearLayout nextMatchScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchScoreContainer == null) {
        break missingId;
      }

      // Checks run strictly in sequence and stop at the first miss. If both next_match_status (the
      // 26th lookup) and sponsor_logo (the 32nd) were absent, only next_match_status would be
      // reported.
      id = R.id.next_match_status;
      AppCompatTextView nextMatchStatus = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchStatus == null) {
        break missingId;
      }

      id = R.id.next_match_subscriber_actions;
      LinearLayout nextMatchSubscriberActions = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchSubscriberActions == null) {
        break missingId;
      }

      id = R.id.next_match_subscriber_actions_splitter;
      // Because the expected type is plain View, absence is the only way this lookup can fail.
      View nextMatchSubscriberActionsSplitter = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchSubscriberActionsSplitter == null) {
        break missingId;
      }

      id = R.id.next_match_watch_live;
      AppCompatButton nextMatchWatchLive = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchWatchLive == null) {
        break missingId;
      }

      id = R.id.next_match_watch_live_container;
      LinearLayout nextMatchWatchLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextMatchWatchLiveContainer == null) {
        break missingId;
      }

      id = R.id.sponsor_container;
      LinearLayout sponsorContainer = ViewBindings.findChildViewById(rootView, id);
      if (sponsorContainer == null) {
        break missingId;
      }

      id = R.id.sponsor_logo;
      AppCompatImageView sponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLogo == null) {
        break missingId;
      }

      id = R.id.sponsor_supporting_text;
      AppCompatTextView sponsorSupportingText = ViewBindings.findChildViewById(rootView, id);
      if (sponsorSupportingText == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. rootView's type is not checked earlier, so a
      // root of another type throws ClassCastException here, after every child was found.
      return new FixturesItemNextMatchBinding((LinearLayout) rootView, featuredMatchBackgroundGradient,
          featuredMatchBackgroundImage, nextMatchAwayCrest, nextMatchAwayScore, nextMatchAwayTeam,
          nextMatchCompetitionLogo, nextMatchContainer, nextMatchDateTime, nextMatchEcalButton,
          nextMatchEcalContainer, nextMatchExtraInfo, nextMatchExtraInfoReason, nextMatchHomeCrest,
          nextMatchHomeScore, nextMatchHomeTeam, nextMatchListenLive, nextMatchListenLiveContainer,
          nextMatchLocation, nextMatchMatchCentreButton, nextMatchMinutes,
          nextMatchOptionalActionsContainer, nextMatchPackagesButton, nextMatchPackagesContainer,
          nextMatchPackagesText, nextMatchScoreContainer, nextMatchStatus, nextMatchSubscriberActions,
          nextMatchSubscriberActionsSplitter, nextMatchWatchLive, nextMatchWatchLiveContainer,
          sponsorContainer, sponsorLogo, sponsorSupportingText);
    }
    // Turns the numeric ID left in id into its full resource name, in the form package:id/entry,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the name from the previous step, for example id/next_match_status when
    // that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
