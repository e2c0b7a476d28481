/*
 * Gives typed access to the pro_match_centre_team_tab layout. It exposes the crest image and team
 * text views and holds two bindable inputs, a Fixture and an Integer index, whose setters a
 * subclass supplies. Every static inflate and bind method ends in a ViewDataBinding call with this
 * layout resource, and each uses the default binding component unless one is passed. Callers get
 * instances from these methods rather than by construction.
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

public abstract class ProMatchCentreTeamTabBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView crest;

  @NonNull
  public final AppCompatTextView team;

  @Bindable
  protected Fixture mFixture;

  @Bindable
  protected Integer mIndex;

  protected ProMatchCentreTeamTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView crest, AppCompatTextView team) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crest = crest;
    this.team = team;
  }

  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  @NonNull
  public static ProMatchCentreTeamTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreTeamTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProMatchCentreTeamTabBinding>inflateInternal(inflater, R.layout.pro_match_centre_team_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ProMatchCentreTeamTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreTeamTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view comes back detached, so the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<ProMatchCentreTeamTabBinding>inflateInternal(inflater, R.layout.pro_match_centre_team_tab, null, false, component);
  }

  public static ProMatchCentreTeamTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMatchCentreTeamTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is keyed by this layout id and its result is cast to this type, so the
    // view should come from pro_match_centre_team_tab.
    return (ProMatchCentreTeamTabBinding)bind(component, view, R.layout.pro_match_centre_team_tab);
  }
}
