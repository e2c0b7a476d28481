/*
 * Declares typed view fields and three bindable values (landscape, teamID, teamStanding) for the
 * pro_table_row layout. Static factories inflate or bind that layout through the data binding
 * library. The abstract setters are left to a subclass, and the getters here only return the
 * protected fields, so they report false or null until a setter has run. The view fields are final
 * and fixed by the constructor.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.tables.TeamStanding;

public abstract class ProTableRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView draws;

  @NonNull
  public final LinearLayoutCompat fields;

  @NonNull
  public final LinearLayoutCompat formContainer;

  @NonNull
  public final AppCompatTextView goalsAgainst;

  @NonNull
  public final AppCompatTextView goalsFor;

  @NonNull
  public final LinearLayout landscapeFields;

  @NonNull
  public final AppCompatTextView losses;

  @NonNull
  public final AppCompatTextView played;

  @NonNull
  public final AppCompatTextView points;

  @NonNull
  public final AppCompatTextView pointsDiff;

  @NonNull
  public final AppCompatTextView position;

  @NonNull
  public final AppCompatTextView team;

  @NonNull
  public final AppCompatTextView wins;

  /**
   * Holds false until setLandscape runs.
   */
  @Bindable
  protected boolean mLandscape;

  /**
   * Nullable; getTeamID returns null until setTeamID is called.
   */
  @Bindable
  protected String mTeamID;

  /**
   * Holds the last value given to setTeamStanding, or null before that.
   */
  @Bindable
  protected TeamStanding mTeamStanding;

  /**
   * The thirteen view arguments are stored as passed. The base receives only the component, the
   * root and the observable-field count.
   */
  protected ProTableRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView draws, LinearLayoutCompat fields, LinearLayoutCompat formContainer,
      AppCompatTextView goalsAgainst, AppCompatTextView goalsFor, LinearLayout landscapeFields,
      AppCompatTextView losses, AppCompatTextView played, AppCompatTextView points,
      AppCompatTextView pointsDiff, AppCompatTextView position, AppCompatTextView team,
      AppCompatTextView wins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.draws = draws;
    this.fields = fields;
    this.formContainer = formContainer;
    this.goalsAgainst = goalsAgainst;
    this.goalsFor = goalsFor;
    this.landscapeFields = landscapeFields;
    this.losses = losses;
    this.played = played;
    this.points = points;
    this.pointsDiff = pointsDiff;
    this.position = position;
    this.team = team;
    this.wins = wins;
  }

  public abstract void setLandscape(boolean landscape);

  public boolean getLandscape() {
    return mLandscape;
  }

  public abstract void setTeamID(@Nullable String teamID);

  @Nullable
  public String getTeamID() {
    return mTeamID;
  }

  public abstract void setTeamStanding(@Nullable TeamStanding teamStanding);

  @Nullable
  public TeamStanding getTeamStanding() {
    return mTeamStanding;
  }

  @NonNull
  public static ProTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, then behaves like the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.pro_table_row into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ProTableRowBinding>inflateInternal(inflater, R.layout.pro_table_row, root, attachToRoot, component);
  }

  @NonNull
  public static ProTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProTableRowBinding>inflateInternal(inflater, R.layout.pro_table_row, null, false, component);
  }

  @NonNull
  public static ProTableRowBinding bind(@NonNull View view) {
    // Binds to a row view that was already inflated from this layout, instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProTableRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library builds the binding for pro_table_row from the existing
    // views.
    return (ProTableRowBinding)bind(component, view, R.layout.pro_table_row);
  }
}
