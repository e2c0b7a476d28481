/*
 * Data-binding class for match_day_takeover_item. Unlike the view bindings, it extends
 * ViewDataBinding, is abstract, and leaves setFixture to a concrete subclass. Its views reach the
 * protected constructor as arguments rather than through lookups here. The inflate overloads all
 * end in ViewDataBinding.inflateInternal with the layout id, and the bind overloads end in
 * ViewDataBinding's bind. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). This class's constructor never assigns mFixture, so
 * getFixture returns null until something sets it.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

/**
 * Match-day takeover card; MatchDayTakeOverVH fills every view. The fixture variable keeps
 * the bound fixture.
 */
public abstract class MatchDayTakeoverItemBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once by the constructor; this class never swaps them.
   */
  @NonNull
  public final AppCompatTextView awayScore;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout headline1;

  @NonNull
  public final AppCompatTextView headline1Title;

  @NonNull
  public final LinearLayout headline2;

  @NonNull
  public final AppCompatTextView headline2Title;

  @NonNull
  public final LinearLayout headline3;

  @NonNull
  public final AppCompatTextView headline3Title;

  @NonNull
  public final AppCompatTextView headlineTitle;

  @NonNull
  public final AppCompatTextView homeScore;

  @NonNull
  public final AppCompatButton liveAudioBtn;

  @NonNull
  public final AppCompatButton matchCenterButton;

  /**
   * The countdown block is a container plus separate days, hours, minutes and seconds text views.
   * This class only exposes them and sets no text.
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
  public final AppCompatImageView nextMatchAwayCrest;

  @NonNull
  public final AppCompatImageView nextMatchHomeCrest;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final AppCompatButton signInBtn;

  @NonNull
  public final AppCompatButton watchLiveBtn;

  @Bindable
  protected Fixture mFixture;

  /**
   * _localFieldCount and the component are passed unchanged to the ViewDataBinding constructor,
   * and every view argument is stored as given.
   */
  protected MatchDayTakeoverItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView awayScore, AppCompatImageView background, LinearLayout buttonsContainer, LinearLayout headline1, AppCompatTextView headline1Title, LinearLayout headline2, AppCompatTextView headline2Title, LinearLayout headline3, AppCompatTextView headline3Title, AppCompatTextView headlineTitle, AppCompatTextView homeScore, AppCompatButton liveAudioBtn, AppCompatButton matchCenterButton, LinearLayout matchCentreCountdownContainer, AppCompatTextView matchCentreCountdownTimerDays, AppCompatTextView matchCentreCountdownTimerHours, AppCompatTextView matchCentreCountdownTimerMinutes, AppCompatTextView matchCentreCountdownTimerSeconds, AppCompatImageView nextMatchAwayCrest, AppCompatImageView nextMatchHomeCrest, LinearLayout scoreLayout, AppCompatButton signInBtn, AppCompatButton watchLiveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayScore = awayScore;
    this.background = background;
    this.buttonsContainer = buttonsContainer;
    this.headline1 = headline1;
    this.headline1Title = headline1Title;
    this.headline2 = headline2;
    this.headline2Title = headline2Title;
    this.headline3 = headline3;
    this.headline3Title = headline3Title;
    this.headlineTitle = headlineTitle;
    this.homeScore = homeScore;
    this.liveAudioBtn = liveAudioBtn;
    this.matchCenterButton = matchCenterButton;
    this.matchCentreCountdownContainer = matchCentreCountdownContainer;
    this.matchCentreCountdownTimerDays = matchCentreCountdownTimerDays;
    this.matchCentreCountdownTimerHours = matchCentreCountdownTimerHours;
    this.matchCentreCountdownTimerMinutes = matchCentreCountdownTimerMinutes;
    this.matchCentreCountdownTimerSeconds = matchCentreCountdownTimerSeconds;
    this.nextMatchAwayCrest = nextMatchAwayCrest;
    this.nextMatchHomeCrest = nextMatchHomeCrest;
    this.scoreLayout = scoreLayout;
    this.signInBtn = signInBtn;
    this.watchLiveBtn = watchLiveBtn;
  }

  /**
   * Each concrete subclass decides how a new fixture is stored and pushed to the views; null is
   * accepted.
   */
  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  @NonNull
  public static MatchDayTakeoverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default binding component so callers need not pass one; the deprecated overload
    // below does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchDayTakeoverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding for its root. It attaches
    // to root only when attachToRoot is true.
    return ViewDataBinding.<MatchDayTakeoverItemBinding>inflateInternal(inflater, R.layout.match_day_takeover_item, root, attachToRoot, component);
  }

  @NonNull
  public static MatchDayTakeoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchDayTakeoverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given here, so the inflated view gets no parent layout params and is never
    // attached.
    return ViewDataBinding.<MatchDayTakeoverItemBinding>inflateInternal(inflater, R.layout.match_day_takeover_item, null, false, component);
  }

  public static MatchDayTakeoverItemBinding bind(@NonNull View view) {
    // Binds an existing view inflated from match_day_takeover_item, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchDayTakeoverItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data-binding lookup which binding class to create. The cast assumes
    // the view was inflated from this layout.
    return (MatchDayTakeoverItemBinding)bind(component, view, R.layout.match_day_takeover_item);
  }
}
