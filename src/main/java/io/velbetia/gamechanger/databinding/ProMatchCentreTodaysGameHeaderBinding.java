/*
 * Gives typed access to the pro_match_centre_todays_game_header layout. It exposes the competition
 * logo image and carries two bindable inputs, a Fixture and a darkMode flag, whose setters a
 * subclass supplies. All static inflate and bind methods end in a ViewDataBinding call with this
 * layout resource and use the default binding component unless one is given.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

public abstract class ProMatchCentreTodaysGameHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView compLogo;

  @Bindable
  protected Fixture mFixture;

  @Bindable
  protected boolean mDarkMode;

  protected ProMatchCentreTodaysGameHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView compLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compLogo = compLogo;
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
  public static ProMatchCentreTodaysGameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the four-argument overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreTodaysGameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProMatchCentreTodaysGameHeaderBinding>inflateInternal(inflater, R.layout.pro_match_centre_todays_game_header, root, attachToRoot, component);
  }

  @NonNull
  public static ProMatchCentreTodaysGameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreTodaysGameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach mean the caller must add the returned view to a hierarchy.
    return ViewDataBinding.<ProMatchCentreTodaysGameHeaderBinding>inflateInternal(inflater, R.layout.pro_match_centre_todays_game_header, null, false, component);
  }

  public static ProMatchCentreTodaysGameHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMatchCentreTodaysGameHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call is keyed by this layout id and its result is cast, so the view should
    // come from pro_match_centre_todays_game_header.
    return (ProMatchCentreTodaysGameHeaderBinding)bind(component, view, R.layout.pro_match_centre_todays_game_header);
  }
}
