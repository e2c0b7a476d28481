/*
 * Declares the data-binding class for the aggregated fixtures layout: typed references to its
 * views, plus six bindable model slots (four fixtures, a team and broadcast info). Setting those
 * slots is left to abstract setters implemented by a concrete subclass; the getters here only
 * return what the protected fields hold. Every creation path ends in ViewDataBinding, either
 * through inflateInternal for this layout resource or through bind against this layout id. The
 * non-deprecated overloads supply DataBindingUtil's default component, and the deprecated
 * overloads let the caller pass one explicitly.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.BroadcastInfo;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.retrofitresponses.Team;

/**
 * Abstract, so callers receive an instance from the inflate or bind methods rather than
 * constructing one, and that instance carries the setter logic.
 */
public abstract class FragmentAggregatedFixturesObjectBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton allNewsBtn;

  @NonNull
  public final AppCompatTextView awayScore;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout broadcasterContainer;

  @NonNull
  public final LinearLayout date;

  @NonNull
  public final LinearLayout ffcBtn;

  @NonNull
  public final CardView fixture2Card;

  @NonNull
  public final ImageView fixture2Icon;

  @NonNull
  public final TextView fixture2IconText;

  @NonNull
  public final LinearLayout fixture3Card;

  @NonNull
  public final ImageView fixture3Icon;

  @NonNull
  public final TextView fixture3IconText;

  @NonNull
  public final CardView fixture4Card;

  @NonNull
  public final ImageView fixture4Icon;

  @NonNull
  public final TextView fixture4IconText;

  @NonNull
  public final LinearLayout fixturesContainer;

  @NonNull
  public final TextView fixturesHeaderTitle;

  @NonNull
  public final AppCompatTextView homeScore;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout liveLayout;

  @NonNull
  public final LinearLayout mainContainer;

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
  public final TextView matchMinute;

  @NonNull
  public final LinearLayout newsContainer;

  @NonNull
  public final TextView newsHeaderTitle;

  @NonNull
  public final RecyclerView newsRecycler;

  @NonNull
  public final ImageView nextMatchAwayCrest;

  @NonNull
  public final TextView nextMatchDateTime;

  @NonNull
  public final ImageView nextMatchHomeCrest;

  @NonNull
  public final TextView nextMatchLocation;

  @NonNull
  public final AppCompatButton nextMatchMatchCentreButton;

  @NonNull
  public final LinearLayout nonLiveLayout;

  @NonNull
  public final TextView periodState;

  @NonNull
  public final CardView recyclerPlaceholder;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView tvLogo;

  /**
   * This slot and the three that follow hold up to four fixtures. Each one stays null until its
   * setter is called, so each getter returns null on a fresh binding.
   */
  @Bindable
  protected Fixture mFixture;

  @Bindable
  protected Fixture mFixture2;

  @Bindable
  protected Fixture mFixture3;

  @Bindable
  protected Fixture mFixture4;

  /**
   * Marked Bindable like the fixture slots, so the layout's expressions can refer to it by the
   * name team.
   */
  @Bindable
  protected Team mTeam;

  @Bindable
  protected BroadcastInfo mBroadcastInfo;

  /**
   * The binding component, root and local field count go straight to ViewDataBinding. The
   * remaining arguments are stored unchanged in the matching final fields.
   */
  protected FragmentAggregatedFixturesObjectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton allNewsBtn, AppCompatTextView awayScore,
      ImageView backgroundImage, LinearLayout broadcasterContainer, LinearLayout date,
      LinearLayout ffcBtn, CardView fixture2Card, ImageView fixture2Icon,
      TextView fixture2IconText, LinearLayout fixture3Card, ImageView fixture3Icon,
      TextView fixture3IconText, CardView fixture4Card, ImageView fixture4Icon,
      TextView fixture4IconText, LinearLayout fixturesContainer, TextView fixturesHeaderTitle,
      AppCompatTextView homeScore, ImageView icon, LinearLayout liveLayout,
      LinearLayout mainContainer, LinearLayout matchCentreCountdownContainer,
      AppCompatTextView matchCentreCountdownTimerDays,
      AppCompatTextView matchCentreCountdownTimerHours,
      AppCompatTextView matchCentreCountdownTimerMinutes,
      AppCompatTextView matchCentreCountdownTimerSeconds, TextView matchMinute,
      LinearLayout newsContainer, TextView newsHeaderTitle, RecyclerView newsRecycler,
      ImageView nextMatchAwayCrest, TextView nextMatchDateTime, ImageView nextMatchHomeCrest,
      TextView nextMatchLocation, AppCompatButton nextMatchMatchCentreButton,
      LinearLayout nonLiveLayout, TextView periodState, CardView recyclerPlaceholder,
      LinearLayout rootLayout, TextView timeText, ImageView tvLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allNewsBtn = allNewsBtn;
    this.awayScore = awayScore;
    this.backgroundImage = backgroundImage;
    this.broadcasterContainer = broadcasterContainer;
    this.date = date;
    this.ffcBtn = ffcBtn;
    this.fixture2Card = fixture2Card;
    this.fixture2Icon = fixture2Icon;
    this.fixture2IconText = fixture2IconText;
    this.fixture3Card = fixture3Card;
    this.fixture3Icon = fixture3Icon;
    this.fixture3IconText = fixture3IconText;
    this.fixture4Card = fixture4Card;
    this.fixture4Icon = fixture4Icon;
    this.fixture4IconText = fixture4IconText;
    this.fixturesContainer = fixturesContainer;
    this.fixturesHeaderTitle = fixturesHeaderTitle;
    this.homeScore = homeScore;
    this.icon = icon;
    this.liveLayout = liveLayout;
    this.mainContainer = mainContainer;
    this.matchCentreCountdownContainer = matchCentreCountdownContainer;
    this.matchCentreCountdownTimerDays = matchCentreCountdownTimerDays;
    this.matchCentreCountdownTimerHours = matchCentreCountdownTimerHours;
    this.matchCentreCountdownTimerMinutes = matchCentreCountdownTimerMinutes;
    this.matchCentreCountdownTimerSeconds = matchCentreCountdownTimerSeconds;
    this.matchMinute = matchMinute;
    this.newsContainer = newsContainer;
    this.newsHeaderTitle = newsHeaderTitle;
    this.newsRecycler = newsRecycler;
    this.nextMatchAwayCrest = nextMatchAwayCrest;
    this.nextMatchDateTime = nextMatchDateTime;
    this.nextMatchHomeCrest = nextMatchHomeCrest;
    this.nextMatchLocation = nextMatchLocation;
    this.nextMatchMatchCentreButton = nextMatchMatchCentreButton;
    this.nonLiveLayout = nonLiveLayout;
    this.periodState = periodState;
    this.recyclerPlaceholder = recyclerPlaceholder;
    this.rootLayout = rootLayout;
    this.timeText = timeText;
    this.tvLogo = tvLogo;
  }

  /**
   * Abstract, so how a new fixture is stored and pushed to the views is decided by the subclass;
   * the getter below simply reads mFixture back.
   */
  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  public abstract void setFixture2(@Nullable Fixture fixture2);

  @Nullable
  public Fixture getFixture2() {
    return mFixture2;
  }

  public abstract void setFixture3(@Nullable Fixture fixture3);

  @Nullable
  public Fixture getFixture3() {
    return mFixture3;
  }

  public abstract void setFixture4(@Nullable Fixture fixture4);

  @Nullable
  public Fixture getFixture4() {
    return mFixture4;
  }

  public abstract void setTeam(@Nullable Team team);

  @Nullable
  public Team getTeam() {
    return mTeam;
  }

  /**
   * A null value is allowed by the annotation, and getBroadcastInfo then returns null as well.
   */
  public abstract void setBroadcastInfo(@Nullable BroadcastInfo broadcastInfo);

  @Nullable
  public BroadcastInfo getBroadcastInfo() {
    return mBroadcastInfo;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), which is whatever component was last set as the
   * default and is null if none was set.
   */
  @NonNull
  public static FragmentAggregatedFixturesObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAggregatedFixturesObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource into root, attaching it when attachToRoot is
    // true, and returns the binding cast to this type.
    return ViewDataBinding.<FragmentAggregatedFixturesObjectBinding>inflateInternal(inflater, R.layout.fragment_aggregated_fixtures_object, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAggregatedFixturesObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached binding by passing the default component on to the overload that uses a
    // null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAggregatedFixturesObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root has no parent and the caller must
    // attach it.
    return ViewDataBinding.<FragmentAggregatedFixturesObjectBinding>inflateInternal(inflater, R.layout.fragment_aggregated_fixtures_object, null, false, component);
  }

  /**
   * Binds an existing view hierarchy rather than inflating one, again with the default component.
   */
  public static FragmentAggregatedFixturesObjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAggregatedFixturesObjectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id, so the view must have been inflated
    // from this layout. The result is cast down to this class.
    return (FragmentAggregatedFixturesObjectBinding)bind(component, view, R.layout.fragment_aggregated_fixtures_object);
  }
}
