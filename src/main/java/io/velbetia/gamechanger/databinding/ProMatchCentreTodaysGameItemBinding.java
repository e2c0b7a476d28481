/*
 * Gives typed access to the pro_match_centre_todays_game_item layout, which shows one game with
 * home and away crest images, team and score text views, and a koTime text view. It holds a
 * bindable Fixture and a darkMode flag whose setters a subclass provides. Its static inflate and
 * bind methods reach ViewDataBinding with this layout resource and use the default binding
 * component unless one is given.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

public abstract class ProMatchCentreTodaysGameItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView awayCrest;

  @NonNull
  public final AppCompatTextView awayScore;

  @NonNull
  public final AppCompatTextView awayTeam;

  @NonNull
  public final AppCompatImageView homeCrest;

  @NonNull
  public final AppCompatTextView homeScore;

  @NonNull
  public final AppCompatTextView homeTeam;

  @NonNull
  public final AppCompatTextView koTime;

  @Bindable
  protected Fixture mFixture;

  @Bindable
  protected boolean mDarkMode;

  /**
   * The seven views arrive already located by the subclass and are stored in parameter order. That
   * order is alphabetical, not on-screen order, so swapping two arguments of the same type would
   * still compile but bind the wrong views.
   */
  protected ProMatchCentreTodaysGameItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView awayCrest, AppCompatTextView awayScore,
      AppCompatTextView awayTeam, AppCompatImageView homeCrest, AppCompatTextView homeScore,
      AppCompatTextView homeTeam, AppCompatTextView koTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayCrest = awayCrest;
    this.awayScore = awayScore;
    this.awayTeam = awayTeam;
    this.homeCrest = homeCrest;
    this.homeScore = homeScore;
    this.homeTeam = homeTeam;
    this.koTime = koTime;
  }

  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  public abstract void setDarkMode(boolean darkMode);

  public boolean getDarkMode() {
    return mDarkMode;
  }

  @NonNull
  public static ProMatchCentreTodaysGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreTodaysGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout against root, attaches it only when attachToRoot is
    // true, and returns the binding.
    return ViewDataBinding.<ProMatchCentreTodaysGameItemBinding>inflateInternal(inflater, R.layout.pro_match_centre_todays_game_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProMatchCentreTodaysGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreTodaysGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is returned detached for the caller to place.
    return ViewDataBinding.<ProMatchCentreTodaysGameItemBinding>inflateInternal(inflater, R.layout.pro_match_centre_todays_game_item, null, false, component);
  }

  public static ProMatchCentreTodaysGameItemBinding bind(@NonNull View view) {
    // Fills in the default component before the base bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMatchCentreTodaysGameItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call is keyed by this layout id and its result is cast, so the view must come
    // from pro_match_centre_todays_game_item.
    return (ProMatchCentreTodaysGameItemBinding)bind(component, view, R.layout.pro_match_centre_todays_game_item);
  }
}
