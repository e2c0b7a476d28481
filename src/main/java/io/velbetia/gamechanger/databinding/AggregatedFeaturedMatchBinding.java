/*
 * Declares the data binding type for aggregated_featured_match as final references to the card's
 * views. Unlike the condensed card, it declares no variable and holds no data of its own. The
 * views fall into groups: team names, crests and scores; four countdown timer texts; status, date,
 * location and extra-info texts; and button containers for tickets, listening, watching, sign-in
 * and packages. Instances come only from the static inflate and bind methods, which delegate to
 * the library and return the subclass mapped to the layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

/**
 * Featured match card of the latest feed; FeaturedMatchViewHolder fills every view.
 */
public abstract class AggregatedFeaturedMatchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * One of two action groups declared as LinearLayouts, the other being
   * featuredMatchSubscriberActions; each has its own matching splitter view.
   */
  @NonNull
  public final LinearLayout featuredMatchActions;

  /**
   * Typed as plain View, so callers get only base View methods, such as setVisibility, without a
   * cast.
   */
  @NonNull
  public final View featuredMatchActionsSplitter;

  @NonNull
  public final AppCompatImageView featuredMatchAwayCrest;

  @NonNull
  public final AppCompatTextView featuredMatchAwayScore;

  @NonNull
  public final AppCompatTextView featuredMatchAwayTeam;

  @NonNull
  public final AppCompatImageView featuredMatchBackgroundImage;

  /**
   * Buy tickets, listen live and watch live each have a button and a separate LinearLayout
   * container, so the button and the layout around it are two distinct references.
   */
  @NonNull
  public final AppCompatButton featuredMatchBuyTickets;

  @NonNull
  public final LinearLayout featuredMatchBuyTicketsContainer;

  @NonNull
  public final AppCompatImageView featuredMatchCompetitionCrest;

  @NonNull
  public final LinearLayout featuredMatchCountdownContainer;

  /**
   * First of the four countdown texts, which come with their own featuredMatchCountdownContainer.
   */
  @NonNull
  public final AppCompatTextView featuredMatchCountdownTimerDays;

  @NonNull
  public final AppCompatTextView featuredMatchCountdownTimerHours;

  @NonNull
  public final AppCompatTextView featuredMatchCountdownTimerMinutes;

  @NonNull
  public final AppCompatTextView featuredMatchCountdownTimerSeconds;

  @NonNull
  public final AppCompatTextView featuredMatchDate;

  @NonNull
  public final AppCompatTextView featuredMatchExtraInfo;

  @NonNull
  public final AppCompatImageView featuredMatchHomeCrest;

  @NonNull
  public final AppCompatTextView featuredMatchHomeScore;

  @NonNull
  public final AppCompatTextView featuredMatchHomeTeam;

  @NonNull
  public final AppCompatButton featuredMatchListenLive;

  @NonNull
  public final LinearLayout featuredMatchListenLiveContainer;

  @NonNull
  public final AppCompatTextView featuredMatchLocation;

  /**
   * The sign-in button has its own field, separate from this container.
   */
  @NonNull
  public final LinearLayout featuredMatchLoginContainer;

  @NonNull
  public final AppCompatButton featuredMatchMatchCentreButton;

  /**
   * A separate view from featuredMatchCountdownTimerMinutes, although both names refer to minutes.
   */
  @NonNull
  public final AppCompatTextView featuredMatchMinutes;

  @NonNull
  public final LinearLayout featuredMatchPackagesContainer;

  @NonNull
  public final LinearLayout featuredMatchScoreContainer;

  @NonNull
  public final AppCompatButton featuredMatchSignIn;

  @NonNull
  public final AppCompatTextView featuredMatchStatus;

  @NonNull
  public final LinearLayout featuredMatchSubscriberActions;

  /**
   * Also a plain View, paired with featuredMatchSubscriberActions as the other splitter is paired
   * with featuredMatchActions.
   */
  @NonNull
  public final View featuredMatchSubscriberActionsSplitter;

  @NonNull
  public final AppCompatButton featuredMatchWatchLive;

  @NonNull
  public final LinearLayout featuredMatchWatchLiveContainer;

  /**
   * Views arrive in alphabetical field order. Many parameters share a type, so a subclass that
   * swaps two of them still compiles but assigns the wrong views.
   */
  protected AggregatedFeaturedMatchBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, LinearLayout featuredMatchActions, View featuredMatchActionsSplitter, AppCompatImageView featuredMatchAwayCrest, AppCompatTextView featuredMatchAwayScore, AppCompatTextView featuredMatchAwayTeam, AppCompatImageView featuredMatchBackgroundImage, AppCompatButton featuredMatchBuyTickets, LinearLayout featuredMatchBuyTicketsContainer, AppCompatImageView featuredMatchCompetitionCrest, LinearLayout featuredMatchCountdownContainer, AppCompatTextView featuredMatchCountdownTimerDays, AppCompatTextView featuredMatchCountdownTimerHours, AppCompatTextView featuredMatchCountdownTimerMinutes, AppCompatTextView featuredMatchCountdownTimerSeconds, AppCompatTextView featuredMatchDate, AppCompatTextView featuredMatchExtraInfo, AppCompatImageView featuredMatchHomeCrest, AppCompatTextView featuredMatchHomeScore, AppCompatTextView featuredMatchHomeTeam, AppCompatButton featuredMatchListenLive, LinearLayout featuredMatchListenLiveContainer, AppCompatTextView featuredMatchLocation, LinearLayout featuredMatchLoginContainer, AppCompatButton featuredMatchMatchCentreButton, AppCompatTextView featuredMatchMinutes, LinearLayout featuredMatchPackagesContainer, LinearLayout featuredMatchScoreContainer, AppCompatButton featuredMatchSignIn, AppCompatTextView featuredMatchStatus, LinearLayout featuredMatchSubscriberActions, View featuredMatchSubscriberActionsSplitter, AppCompatButton featuredMatchWatchLive, LinearLayout featuredMatchWatchLiveContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.featuredMatchActions = featuredMatchActions;
    this.featuredMatchActionsSplitter = featuredMatchActionsSplitter;
    this.featuredMatchAwayCrest = featuredMatchAwayCrest;
    this.featuredMatchAwayScore = featuredMatchAwayScore;
    this.featuredMatchAwayTeam = featuredMatchAwayTeam;
    this.featuredMatchBackgroundImage = featuredMatchBackgroundImage;
    this.featuredMatchBuyTickets = featuredMatchBuyTickets;
    this.featuredMatchBuyTicketsContainer = featuredMatchBuyTicketsContainer;
    this.featuredMatchCompetitionCrest = featuredMatchCompetitionCrest;
    this.featuredMatchCountdownContainer = featuredMatchCountdownContainer;
    this.featuredMatchCountdownTimerDays = featuredMatchCountdownTimerDays;
    this.featuredMatchCountdownTimerHours = featuredMatchCountdownTimerHours;
    this.featuredMatchCountdownTimerMinutes = featuredMatchCountdownTimerMinutes;
    this.featuredMatchCountdownTimerSeconds = featuredMatchCountdownTimerSeconds;
    this.featuredMatchDate = featuredMatchDate;
    this.featuredMatchExtraInfo = featuredMatchExtraInfo;
    this.featuredMatchHomeCrest = featuredMatchHomeCrest;
    this.featuredMatchHomeScore = featuredMatchHomeScore;
    this.featuredMatchHomeTeam = featuredMatchHomeTeam;
    this.featuredMatchListenLive = featuredMatchListenLive;
    this.featuredMatchListenLiveContainer = featuredMatchListenLiveContainer;
    this.featuredMatchLocation = featuredMatchLocation;
    this.featuredMatchLoginContainer = featuredMatchLoginContainer;
    this.featuredMatchMatchCentreButton = featuredMatchMatchCentreButton;
    this.featuredMatchMinutes = featuredMatchMinutes;
    this.featuredMatchPackagesContainer = featuredMatchPackagesContainer;
    this.featuredMatchScoreContainer = featuredMatchScoreContainer;
    this.featuredMatchSignIn = featuredMatchSignIn;
    this.featuredMatchStatus = featuredMatchStatus;
    this.featuredMatchSubscriberActions = featuredMatchSubscriberActions;
    this.featuredMatchSubscriberActionsSplitter = featuredMatchSubscriberActionsSplitter;
    this.featuredMatchWatchLive = featuredMatchWatchLive;
    this.featuredMatchWatchLiveContainer = featuredMatchWatchLiveContainer;
  }

  /**
   * Uses the component installed through DataBindingUtil as the default, which is null unless the
   * app set one.
   */
  @NonNull
  public static AggregatedFeaturedMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot goes straight to the inflater, so with true the card is added to root during
   * inflation rather than afterwards.
   */
  @NonNull
  @Deprecated
  public static AggregatedFeaturedMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AggregatedFeaturedMatchBinding>inflateInternal(inflater, R.layout.aggregated_featured_match, root, attachToRoot, component);
  }

  /**
   * No parent, so the card is not attached and its XML layout parameters are not applied until it
   * is added somewhere.
   */
  @NonNull
  public static AggregatedFeaturedMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AggregatedFeaturedMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AggregatedFeaturedMatchBinding>inflateInternal(inflater, R.layout.aggregated_featured_match, null, false, component);
  }

  /**
   * The view must come from aggregated_featured_match, since the binding class is chosen by that
   * layout id.
   */
  public static AggregatedFeaturedMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AggregatedFeaturedMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to a subclass of this type.
    return (AggregatedFeaturedMatchBinding)bind(component, view, R.layout.aggregated_featured_match);
  }
}
